/*
 * Starts WallpaperDetailActivity from a WallpaperAdapter row, using the adapter's context and
 * sending the row's bound position as the "id" extra.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.view.View;

import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

public class RowWallpaperClickListener implements View.OnClickListener {
    public final int position;
    public final WallpaperAdapter adapter;

    public RowWallpaperClickListener(WallpaperAdapter adapter, int position)
    {
        this.adapter=adapter;
        // Index into WallpaperAdapter's static list as it stood when the row was bound.
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // open the wallpaper detail screen
        Intent i = new Intent(adapter.context, WallpaperDetailActivity.class);
        i.putExtra("id", position);
        adapter.context.startActivity(i);
    }
}
