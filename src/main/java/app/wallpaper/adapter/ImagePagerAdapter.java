/*
 * Pages through a fixed list of ImageView instances in a ViewPager, using each view itself as the
 * page key. instantiateItem attaches the listed view to the container and returns it.
 * isViewFromObject then matches pages by identity, and destroyItem detaches the view again.
 */
package app.wallpaper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    public List<ImageView> images; // 所有的图片

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size(); // 页面总数
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = images.get(position);
        // addView throws IllegalStateException if the view already has a parent, so a page must be
        // destroyed before the same view is instantiated again.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
