/*
 * Fills a RecyclerView with one row per drawable resource id, taken from a static list that the
 * constructor replaces. Each bind first reads the drawable's size and decodes a downsampled copy
 * into the row's ImageView. It then asks Glide to load the same id with a placeholder, and
 * attaches a CatDetailClickListener that carries the row's position. Both getItemCount and every
 * bind read the static list, so constructing another CatAdapter changes what existing instances
 * show.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytelor.wallpaperforgamers.R;

import java.util.ArrayList;

/**
 * Shows one category's images from a static list. Every instance, and any other code reading
 * CatAdapter.wallpaperIds, sees the same list.
 */
public class CatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // drawable resource ids
    public static ArrayList<Integer> wallpaperIds;
    /**
     * Used for inflation, system services, resources and Glide, and read by CatDetailClickListener
     * to start activities.
     */
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.cat_each_row_item, parent, false);
        return new CatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CatViewHolder viewHolder = (CatViewHolder) holder;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        Resources res = context.getResources();
        // read only the bounds first
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Stays 1 when neither dimension exceeds 100px, which includes a bounds read that reports
        // no size.
        int inSampleSize = 1;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeResource(res, wallpaperIds.get(position), options);
        // largest power of two that keeps both halves above 100px
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > 100 || width > 100) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Worked example: a 1080x1920 image gives halves of 540 and 960. The loop doubles to
            // 2, 4 and then 8, and stops because 540/8 is 67, so inSampleSize ends at 8. A
            // 1000x150 image stays at 1, since half its height is 75.
            while ((halfHeight / inSampleSize) > 100 && (halfWidth / inSampleSize) > 100) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Must be cleared, or the second decode would again fill only the bounds and return no
        // bitmap.
        options.inJustDecodeBounds = false;
        viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(res, wallpaperIds.get(position), options));

        // Glide then loads the same resource id asynchronously and shows the placeholder drawable
        // until the load finishes.
        Glide.with(context)
                .load(wallpaperIds.get(position))
                .placeholder(R.drawable.progress_placeholder)
                .into(viewHolder.image);

        // register listener
        ((CatViewHolder) holder).image.setOnClickListener(new CatDetailClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Requires the static list to have been set, which only the constructor does.
        return wallpaperIds.size();
    }

    public CatAdapter(Context context, ArrayList<Integer> wallpaperIds) {
        this.context = context;
        CatAdapter.wallpaperIds = wallpaperIds;
    }

    /**
     * Holds the row layout's ImageView, looked up once when the holder is created. Binds cast to
     * this type because onCreateViewHolder always returns it.
     */
    public class CatViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;

        public CatViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
