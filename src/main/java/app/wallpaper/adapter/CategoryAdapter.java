/*
 * Binds one row per CategoryItem. Each bind sets the title text, decodes a downsampled copy of the
 * item's drawable into the image view, and then has Glide load the same drawable with a
 * placeholder. Clicking the image goes through CatClickListener, which reads the Context back
 * through the holder's adapter field. Unlike the other adapters, the list here is an instance
 * field, so each adapter keeps its own.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytelor.wallpaperforgamers.R;

import app.wallpaper.gallery.model.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Indexed by bind position, so its order is both the row order and the position handed to
     * CatClickListener.
     */
    public ArrayList<CategoryItem> categories;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.category_row_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryItem category = categories.get(position);

        // show some text
        ((CategoryViewHolder) holder).title.setText(category.title);

        // calculate the device's screen size
        WindowManager wm = (WindowManager) ((CategoryViewHolder) holder).adapter.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // show the picture, stretched to fill the view
        ((CategoryViewHolder) holder).image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The holder's adapter field is this adapter, so this is the same context the constructor
        // stored.
        Resources res = ((CategoryViewHolder) holder).adapter.context.getResources();
        // read only the bounds first
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: it returns no bitmap and only fills outWidth and outHeight.
        BitmapFactory.decodeResource(res, category.imageId, options);
        // largest power of two that keeps both halves above 100px
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > 100 || width > 100) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Worked example: an 800x600 image gives halves of 400 and 300. The loop doubles to 2,
            // then to 4, and stops when 400/4 reaches exactly 100, since the test needs strictly
            // more than 100. inSampleSize ends at 4.
            while ((halfHeight / inSampleSize) > 100 && (halfWidth / inSampleSize) > 100) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Cleared so that the next call produces an actual bitmap decoded at the chosen sample
        // size.
        options.inJustDecodeBounds = false;
        ((CategoryViewHolder) holder).image.setImageBitmap(BitmapFactory.decodeResource(res, category.imageId, options));

        // load image
        Glide.with(((CategoryViewHolder) holder).adapter.context)
                .load(category.imageId)
                .placeholder(R.drawable.progress_placeholder)
                .into(((CategoryViewHolder) holder).image);

        // register listener
        ((CategoryViewHolder) holder).image.setOnClickListener(new CatClickListener((CategoryViewHolder) holder, position));
    }

    @Override
    public int getItemCount() {
        // One row per category, so an empty list shows nothing.
        return categories.size();
    }

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        // the enclosing adapter, for listeners outside this class
        public final CategoryAdapter adapter = CategoryAdapter.this;
        public TextView title;
        public ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            // Both ids are looked up in category_row_item. If either is missing, findViewById
            // returns null and the bind fails on first use.
            image=itemView.findViewById(R.id.imageView2);
            title = itemView.findViewById(R.id.txt_cat);
        }
    }
}
