/*
 * Drives MainActivity through TestApp.launch and checks which fragment sits in R.id.container,
 * which bottom-bar item is selected, what the home and category grids start when tapped, and the
 * two-press back exit. Launching with the "nav_id" extra set to 1 starts on the category screen
 * instead of home. Taps on the bottom bar only take effect after the main looper is idled, so each
 * tap is followed by an idle before its assertions.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.fragments.CategoryFragment;
import app.wallpaper.fragments.HomeFragment;

import com.sytelor.wallpaperforgamers.activities.CatWallsActivity;
import com.sytelor.wallpaperforgamers.activities.MainActivity;
import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Reads from the platform fragment manager (android.app.Fragment), not the androidx one;
     * returns null when nothing has been placed in the container.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launchShowsHomeAndNavIdOneShowsCategory() throws Exception {
        MainActivity home = TestApp.launch(MainActivity.class);
        assertTrue(shown(home) instanceof HomeFragment);
        assertTrue(home.homeItem.isSelected());
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        assertEquals(289, grid.getAdapter().getItemCount());

        // The extra goes in as an Integer, because TestApp.launch casts every extra value to
        // Integer.
        MainActivity category = TestApp.launch(MainActivity.class, "nav_id", 1);
        assertTrue(shown(category) instanceof CategoryFragment);
        assertTrue(category.categoryItem.isSelected());
        assertFalse(category.homeItem.isSelected());
    }

    @Test
    public void bottomBarTapsSwapTheFragments() throws Exception {
        MainActivity activity = TestApp.launch(MainActivity.class);
        activity.categoryItem.performClick();
        // The click posts the fragment swap to the main looper; without idling, the old fragment
        // would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryFragment);
        assertTrue(activity.categoryItem.isSelected());

        activity.homeItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.categoryItem.isSelected());
    }

    @Test
    public void homeTapOpensTheWallpaperDetail() throws Exception {
        MainActivity activity = TestApp.launch(MainActivity.class);
        // Row 3 of the home grid should start the detail screen with "id" 3, that is, the adapter
        // position itself.
        TestApp.tapRow(activity.findViewById(R.id.recyclerView), 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", -1));
    }

    @Test
    public void categoryTapOpensItsWalls() throws Exception {
        MainActivity activity = TestApp.launch(MainActivity.class, "nav_id", 1);
        // On the category screen the same grid id holds categories; row 7 should start
        // CatWallsActivity with "cat_id" 7.
        TestApp.tapRow(activity.findViewById(R.id.recyclerView), 7);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatWallsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("cat_id", -1));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity = TestApp.launch(MainActivity.class);
        // The first press only shows the toast and keeps the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());

        // Advancing the clock 2100 ms moves past the two-second window, so the next press starts a
        // new count instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse("a press after 2 s counts as the first", activity.isFinishing());

        // This press comes within two seconds of the previous one, so it finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
