/*
 * Writes three small JPEG files into the app's private "myDD" folder, launches FavoriteActivity
 * through TestApp.launch, and checks that its grid lists one item per file in two columns. It then
 * checks that tapping a row starts WallpaperDetailActivity with that row's position as the "id"
 * extra.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.wallpaperforgamers.activities.FavoriteActivity;
import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesTest {

    @Test
    public void savedFilesFillTheGridAndATapOpensTheDetail() throws Exception {
        // getDir creates the folder when it is absent, so the files can be written before the
        // activity ever runs.
        File folder = RuntimeEnvironment.getApplication().getDir("myDD", Context.MODE_PRIVATE);
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Each file holds a real 4x4 image compressed as JPEG at quality 90, so it decodes
                // as a picture rather than being an empty file.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        FavoriteActivity activity = TestApp.launch(FavoriteActivity.class);
        RecyclerView grid = activity.findViewById(R.id.fav_recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // tapRow lays the grid out first so position 2 has a view holder; the expected "id" below
        // is that same position, 2.
        TestApp.tapRow(grid, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", -1));
    }
}
