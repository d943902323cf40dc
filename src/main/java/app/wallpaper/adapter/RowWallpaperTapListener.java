/*
 * Opens WallpaperDetailActivity for a WallpaperAdapter row, with the same "id" extra and context
 * as RowWallpaperClickListener.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.view.View;

import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

public class RowWallpaperTapListener implements View.OnClickListener {
    public final int position;
    public final WallpaperAdapter adapter;

    public RowWallpaperTapListener(WallpaperAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity, and the extra carries the position captured
        // at bind time.
        Intent i = new Intent(adapter.context, WallpaperDetailActivity.class);
        i.putExtra("id", position);
        adapter.context.startActivity(i);
    }
}
