/*
 * Robolectric tests of the category walls screen, each started through TestApp with int extras.
 * The first test checks the title, the wall count and the three-column grid for every category id,
 * and that no wall appears twice. The others check that a positive catID overrides cat_id and that
 * catBackID scrolls the grid. The last checks that a tap opens the detail screen and back returns
 * to MainActivity.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.wallpaper.adapter.CatAdapter;

import com.sytelor.wallpaperforgamers.activities.CatImageDetailActivity;
import com.sytelor.wallpaperforgamers.activities.CatWallsActivity;
import com.sytelor.wallpaperforgamers.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryWallsTest {
    /**
     * The index is the cat_id, in the same order as CategoryFragment's list.
     */
    private static final String[] TITLES = {"FORTNITE", "GTA V", "COD", "CS:GO", "DOTA 2", "HITMAN",
            "LEAGUE OF LEGEND", "OVERWATCH", "PUBG", "SEKIRO", "SPIDER MAN", "TOM CLANCY"};
    /**
     * Expected wall count for each category, indexed like TITLES.
     */
    private static final int[] COUNTS = {32, 29, 22, 15, 27, 22, 14, 24, 37, 15, 20, 32};

    @Test
    public void eachCategoryShowsItsTitleAndWalls() throws Exception {
        Set<Integer> shown = new HashSet<>();
        for (int id = 0; id < TITLES.length; id++) {
            // CatAdapter.wallpaperIds is static and is read after each launch, so it holds the
            // walls of the category just opened.
            CatWallsActivity activity = TestApp.launch(CatWallsActivity.class, "cat_id", id);
            assertEquals(TITLES[id], ((TextView) activity.findViewById(R.id.txtCatName)).getText().toString());
            assertEquals(TITLES[id], COUNTS[id], activity.wallpaperGrid.getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) activity.wallpaperGrid.getLayoutManager()).getSpanCount());
            for (int wall : CatAdapter.wallpaperIds) {
                // shown gathers ids across all categories, so add returns false for a wall
                // repeated within one category or already seen in an earlier one.
                assertTrue(TITLES[id] + " shows a wall twice or another category's", shown.add(wall));
            }
        }
    }

    @Test
    public void positiveCatIdWinsAndCatBackIdScrolls() throws Exception {
        // catID 8 wins over cat_id 2, so the PUBG title (index 8) shows; cat_id is still kept as
        // savedCatId.
        CatWallsActivity activity = TestApp.launch(CatWallsActivity.class, "catID", 8, "cat_id", 2, "catBackID", 30);
        assertEquals(8, CatWallsActivity.currentCatId);
        assertEquals(2, CatWallsActivity.savedCatId);
        assertEquals("PUBG", activity.catNameView.getText().toString());
        GridLayoutManager grid = (GridLayoutManager) activity.wallpaperGrid.getLayoutManager();
        // A first visible row above 0 shows the grid scrolled away from the top; the last visible
        // row of at least 30 puts wall 30 on screen.
        assertTrue(grid.findFirstVisibleItemPosition() > 0);
        assertTrue(grid.findLastVisibleItemPosition() >= 30);

        // catID 0 is not positive, so cat_id 3 decides the category.
        TestApp.launch(CatWallsActivity.class, "catID", 0, "cat_id", 3);
        assertEquals(3, CatWallsActivity.currentCatId);
    }

    @Test
    public void tapOpensTheDetailAndBackReturnsToCategories() throws Exception {
        CatWallsActivity activity = TestApp.launch(CatWallsActivity.class, "cat_id", 4);
        TestApp.tapRow(activity.wallpaperGrid, 5);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped position under the key cat_id.
        assertEquals(5, detail.getIntExtra("cat_id", -1));

        activity.backButton.performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back asks MainActivity for nav_id 1 in a cleared task and finishes this screen.
        assertEquals(1, back.getIntExtra("nav_id", -1));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
