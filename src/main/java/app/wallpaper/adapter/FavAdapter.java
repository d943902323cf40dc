/*
 * Lists favourite wallpapers from a static WallpaperItem list that the constructor sets and all
 * instances share. Each bind sets a downsampled bitmap decoded from resources on the row's
 * ImageView. It then has Glide load the item's uri with a placeholder, and attaches a
 * FavClickListener carrying the row position.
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

import app.wallpaper.gallery.model.WallpaperItem;

import java.util.ArrayList;

public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Static even though the constructor assigns it through this, so the last adapter constructed
     * decides what every instance counts and binds.
     */
    public static ArrayList<WallpaperItem> favorites;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fav_row_item, parent, false);
        return new FavViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavViewHolder viewHolder = (FavViewHolder) holder;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        Resources res = context.getResources();
        // read only the bounds first
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode, which fills outWidth and outHeight without producing a bitmap.
        BitmapFactory.decodeResource(res, R.id.recyclerView, options);
        // largest power of two that keeps both halves above 100px
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > 100 || width > 100) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Same halving rule as the other adapters. A 1080x1920 source ends at 8, because 540/8
            // is 67, while a source at or below 100px on both sides keeps 1.
            while ((halfHeight / inSampleSize) > 100 && (halfWidth / inSampleSize) > 100) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Cleared so that the next decode returns pixels instead of only bounds.
        options.inJustDecodeBounds = false;
        viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(res, R.id.recyclerView, options));
        // to load
        WallpaperItem wallpaper = favorites.get(position);
        // Unlike the other adapters, Glide loads the favourite's uri rather than a resource id,
        // and shows the placeholder until the load finishes.
        Glide.with(context)
                .load(wallpaper.uri)
                .placeholder(R.drawable.progress_placeholder)
                .into(viewHolder.image);


        // register listener
        ((FavViewHolder) holder).image.setOnClickListener(new FavClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Reads the shared static list, so the count reflects whichever list was passed in last.
        return favorites.size();
    }

    public FavAdapter(Context context, ArrayList<WallpaperItem> list) {
        this.context = context;
        this.favorites = list;
    }

    public class FavViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;

        public FavViewHolder(View itemView) {
            super(itemView);
            // Looks up the ImageView once per holder, so binds reuse it.
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
