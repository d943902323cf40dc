package app.wallpaper.adapter;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per ImageView in the list, which is kept by reference rather than copied.
 */
public class ImagePagerAdapter extends b.x.a.a_2 {
    public List<ImageView> images; // 所有的图片

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int a() {
        return images.size(); // 页面总数
    }

    @Override
    public boolean a(View view, Object o) {
        // Compares by identity, so only the exact same object counts as a match.
        return view == o;
    }
}
