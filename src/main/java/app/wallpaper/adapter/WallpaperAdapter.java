/*
 * Fills a RecyclerView from a static list of drawable ids that the constructor replaces. Each bind
 * loads the default shared preferences, decodes a downsampled copy of the drawable into the row's
 * ImageView, and then has Glide load the same id with a placeholder. The bind logs the id and
 * attaches click listeners carrying the row position for WallpaperDetailActivity.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.Log;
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
 * Shows wallpapers from a static list of drawable ids shared by all instances.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ArrayList<Integer> wallpaperIds;
    /**
     * Reassigned on every bind to the default shared preferences for the stored context.
     */
    public SharedPreferences prefs;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_item, parent, false);
        return new WallpaperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        // Runs for every row that is bound, not once per adapter.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        Resources res = context.getResources();
        // read only the bounds first
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;
        options.inJustDecodeBounds = true;
        // Bounds-only decode: it yields outWidth and outHeight but no bitmap.
        BitmapFactory.decodeResource(res, wallpaperIds.get(position), options);
        // largest power of two that keeps both halves above 100px
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > 100 || width > 100) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Worked example: a 720x1280 image gives halves of 360 and 640. The loop doubles to 2
            // and then 4, and stops because 360/4 is 90, so inSampleSize ends at 4.
            while ((halfHeight / inSampleSize) > 100 && (halfWidth / inSampleSize) > 100) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Cleared so that the following decode returns a bitmap at the chosen sample size.
        options.inJustDecodeBounds = false;
        viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(res, wallpaperIds.get(position), options));


        // Glide loads the same resource id asynchronously and shows the placeholder until the load
        // finishes.
        Glide.with(context)
                .load(wallpaperIds.get(position))
                .placeholder(R.drawable.progress_placeholder)
                .into(viewHolder.image);
        // Logs the resource id as a decimal integer under the tag "url".
        Log.i("url", "" + wallpaperIds.get(position));
        // register listener
        ((WallpaperViewHolder) holder).image.setOnClickListener(new RowWallpaperClickListener(this, position));
        ((WallpaperViewHolder) holder).image.setOnClickListener(new RowWallpaperTapListener(this, position));
    }


    @Override
    public int getItemCount() {
        // Reads the static list, so the count follows the list from the most recent constructor
        // call.
        return wallpaperIds.size();
    }

    public WallpaperAdapter(Context context, ArrayList<Integer> wallpaperIds) {
        this.context = context;
        // Replaces the list for every WallpaperAdapter instance, not only this one.
        WallpaperAdapter.wallpaperIds = wallpaperIds;
    }


    public class WallpaperViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            // Looks up the row's ImageView once per holder, so binds reuse it.
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
