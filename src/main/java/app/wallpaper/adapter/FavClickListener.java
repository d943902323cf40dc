/*
 * Starts WallpaperDetailActivity from a FavAdapter row, using the adapter's context and sending
 * the row's bound position as the "id" extra. That position indexes FavAdapter's static favourites
 * list as it stood at bind time.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.view.View;

import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

public class FavClickListener implements View.OnClickListener
    {
    public final FavAdapter adapter;
    public final int position;

        public FavClickListener(FavAdapter adapter, int position)
        {
            this.adapter=adapter;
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
