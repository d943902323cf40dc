/*
 * Robolectric tests of the two wallpaper detail screens, each reached the way a user does. The
 * helpers launch the walls or home screen, tap a grid row and build the activity from the intent
 * that tap started. The tests cover the page the pager opens on and the blurred background after a
 * page change. They also cover JPEG downloads, the home and lock wallpaper choices, slideshow
 * timing and back navigation. Image loading and timers run asynchronously, so results are awaited
 * with AppHost.settle, which polls a condition while running the main looper. The field opened
 * keeps the last built controller so that a test can destroy that screen.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.wallpaper.adapter.CatAdapter;
import app.wallpaper.adapter.WallpaperAdapter;

import com.cocosw.bottomsheet.BottomSheet;
import com.sytelor.wallpaperforgamers.activities.CatImageDetailActivity;
import com.sytelor.wallpaperforgamers.activities.CatWallsActivity;
import com.sytelor.wallpaperforgamers.activities.MainActivity;
import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailScreensTest {

    /** The detail screen that the last categoryDetail or homeDetail opened. */
    private ActivityController<?> opened;

    /** Opens a category's walls and taps the one at position, as the app does. */
    private CatImageDetailActivity categoryDetail(int category, int position) throws Exception {
        CatWallsActivity walls = TestApp.launch(CatWallsActivity.class, "cat_id", category);
        TestApp.tapRow(walls.wallpaperGrid, position);
        // Robolectric records the started intent without launching it, so the test builds and sets
        // up the detail activity itself and keeps its controller.
        opened = Robolectric.buildActivity(CatImageDetailActivity.class, shadowOf(walls).getNextStartedActivity())
                .setup();
        return (CatImageDetailActivity) opened.get();
    }

    /** Taps the home grid at position, as the app does. */
    private WallpaperDetailActivity homeDetail(int position) throws Exception {
        MainActivity main = TestApp.launch(MainActivity.class);
        // The home grid is MainActivity's view with id recyclerView.
        TestApp.tapRow(main.findViewById(R.id.recyclerView), position);
        opened = Robolectric.buildActivity(WallpaperDetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup();
        return (WallpaperDetailActivity) opened.get();
    }

    /** Centre colour of a drawable that Glide loaded, or 0 while it still shows no bitmap of its own. */
    private static int colour(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            // A placeholder or other non-bitmap drawable gives 0, so a wait on an expected colour
            // stays false until a real bitmap is shown.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the centre pixel is compared; for example, a 100×60 bitmap is sampled at (50, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int colourOf(Activity activity, int drawableId) {
        // The reference is the drawable decoded straight from resources and sampled at its own
        // centre.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Requires opened + 1 to be a valid page of ids, which must be the list shown by that pager.
     */
    private static void pageChangeReloadsTheBackground(Activity activity, ViewPager pager, ImageView background,
                                                       List<Integer> ids, int opened) throws Exception {
        assertEquals(opened, pager.getCurrentItem());
        pager.setCurrentItem(opened + 1);
        int expected = colourOf(activity, ids.get(opened + 1));
        // settle returns false on timeout, which fails the assertion after 5 s without the next
        // page's colour.
        assertTrue(AppHost.settle(() -> colour(background.getDrawable()) == expected, 5000));
    }

    @Test
    public void detailsOpenOnTheTappedPageAndFollowPageChanges() throws Exception {
        // Category 4 opened at wall 6; CatAdapter.wallpaperIds holds category 4's list here
        // because that walls screen was the last one launched.
        CatImageDetailActivity category = categoryDetail(4, 6);
        pageChangeReloadsTheBackground(category, category.pager, category.blurBackground, CatAdapter.wallpaperIds, 6);
        WallpaperDetailActivity home = homeDetail(2);
        // Home opened at position 2, so page 3's drawable is the expected background.
        pageChangeReloadsTheBackground(home, home.viewPager, home.blurImage, WallpaperAdapter.wallpaperIds, 2);
    }

    private static String savedToast() {
        // No toast, or a toast without a custom view, yields an empty string; otherwise the text
        // comes from the custom layout's toast_save_msg.
        View toast = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return toast == null ? "" : ((TextView) toast.findViewById(R.id.toast_save_msg)).getText().toString();
    }

    @Test
    public void downloadSavesAJpegIntoTheCategoryFolderOrTheRoot() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "Gaming Walls 2020");
        // Category 3's downloads go into a subfolder of root, while home downloads land in root
        // itself.
        CatImageDetailActivity category = categoryDetail(3, 0);
        category.downloadButton.performClick();
        // imageFile is set by the download and may exist before the file is written, so both
        // conditions are awaited.
        assertTrue(AppHost.settle(() -> category.imageFile != null && category.imageFile.isFile(), 5000));
        assertEquals(new File(root, "CSGO Wallpapers"), category.imageFile.getParentFile());
        assertTrue(category.imageFile.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(category.imageFile.toPath());
        // A JPEG starts with the bytes 0xFF 0xD8; the length check rules out an empty or truncated
        // file.
        assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertEquals("Wallpaper saved to " + category.imageFile, savedToast());

        WallpaperDetailActivity home = homeDetail(0);
        home.downloadButton.performClick();
        // The home screen exposes no file field, so its saved path is recovered from the toast
        // text, whose name part starts with "Wall ".
        assertTrue(AppHost.settle(() -> savedToast().startsWith("Wallpaper saved to " + root + "/Wall "), 5000));
        File saved = new File(savedToast().substring("Wallpaper saved to ".length()));
        assertEquals(root, saved.getParentFile());
        assertTrue(saved.isFile());
    }

    /** Picks the bottom sheet row titled title. */
    private static void choose(String title) {
        // Assumes the most recent dialog is the bottom sheet the button just opened; any other
        // dialog makes the cast fail.
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        GridView rows = findGrid(sheet.getWindow().getDecorView());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) rows.getAdapter().getItem(i)).getTitle()))) {
                // A null view is enough to fire the sheet's item-click handling with the row's
                // position and id.
                rows.performItemClick(null, i, rows.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first search returning the first GridView in the tree, or null if there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void setWallpaperSetsHomeLockOrBoth() throws Exception {
        CatImageDetailActivity activity = categoryDetail(1, 0);
        int expected = colourOf(activity, CatAdapter.wallpaperIds.get(0));
        // Waits until the first thumbnail shows its bitmap before the wallpaper sheet is opened.
        assertTrue(AppHost.settle(() -> colour(activity.thumbnails.get(0).getDrawable()) == expected, 5000));
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        String[] rows = {"Home screen", "Lock screen", "Home and lock screen"};
        // Each pair is {home set, lock set} for the row at the same index; "Lock screen", for
        // example, expects only a FLAG_LOCK bitmap.
        boolean[][] set = {{true, false}, {false, true}, {true, true}};
        for (int row = 0; row < rows.length; row++) {
            // Clearing the stored bitmaps between rows means each row's result comes only from
            // that row's choice.
            ShadowWallpaperManager.reset();
            activity.wallpaperButton.performClick();
            choose(rows[row]);
            assertEquals(rows[row], set[row][0], shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(rows[row], set[row][1], shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        }
    }

    @Test
    public void slideshowAdvancesEveryTwoSecondsWrapsAndStops() throws Exception {
        // Category 9 has 15 walls, so position 14 is the last page and the first step must wrap to
        // page 0.
        CatImageDetailActivity category = categoryDetail(9, 14);
        category.slideshowButton.performClick();
        // Each 3000 ms wait leaves room for one two-second step.
        assertTrue("wraps to the first page", AppHost.settle(() -> category.pager.getCurrentItem() == 0, 3000));
        assertTrue(AppHost.settle(() -> category.pager.getCurrentItem() == 1, 3000));
        category.slideshowButton.performClick();
        // 2500 ms passes more than one step interval, so no change proves the slideshow stopped.
        assertFalse("a second tap stops it", AppHost.settle(() -> category.pager.getCurrentItem() != 1, 2500));
        category.slideshowButton.performClick();
        assertTrue("a third tap starts it again", AppHost.settle(() -> category.pager.getCurrentItem() == 2, 3000));
        // Destroying the screen must cancel the pending steps, and the page stays at 2.
        opened.destroy();
        assertFalse("closing the screen stops it", AppHost.settle(() -> category.pager.getCurrentItem() != 2, 2500));

        WallpaperDetailActivity home = homeDetail(0);
        home.slideshowButton.performClick();
        assertTrue(AppHost.settle(() -> home.viewPager.getCurrentItem() == 1, 3000));
        opened.destroy();
        assertFalse("closing the screen stops it", AppHost.settle(() -> home.viewPager.getCurrentItem() != 1, 2500));
    }

    @Test
    public void backReturnsToTheCategoryPageOrHome() throws Exception {
        // Back from page 7 of category 4 must send catID 4 and catBackID 7, which the walls screen
        // uses to scroll back to that wall.
        CatImageDetailActivity category = categoryDetail(4, 6);
        category.pager.setCurrentItem(7);
        category.backButton.performClick();
        Intent walls = shadowOf(category).getNextStartedActivity();
        assertEquals(CatWallsActivity.class.getName(), walls.getComponent().getClassName());
        assertEquals(4, walls.getIntExtra("catID", -1));
        assertEquals(7, walls.getIntExtra("catBackID", -1));
        assertTrue((walls.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(category.isFinishing());

        WallpaperDetailActivity home = homeDetail(2);
        home.onBackPressed();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The pager was not moved, so home is told to return to position 2, the page the screen
        // opened on.
        assertEquals(2, main.getIntExtra("val", -1));
        assertTrue(home.isFinishing());
    }
}
