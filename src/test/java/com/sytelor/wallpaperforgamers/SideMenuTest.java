/*
 * Checks MainActivity's side menu: the toolbar toggle opens and closes it by scaling, shifting and
 * raising the content view. It also checks each row of the R.id.list menu by position: 0 home, 1
 * category, 2 rate, 3 more apps, 4 share, 5 exit. The setup launches the app and discards the
 * first started intent, so started() only sees intents from taps. Each row tap idles 300 ms so the
 * menu's delayed work runs before checks.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.fragments.CategoryFragment;
import app.wallpaper.fragments.HomeFragment;

import com.sytelor.wallpaperforgamers.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SideMenuTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = TestApp.launch(MainActivity.class);
        // Drops the activity intent started during launch so it is not read as the result of a
        // tap.
        shadowOf(activity).getNextStartedActivity();
    }

    private void tapRow(int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Advances the clock 300 ms rather than only idling, so work posted with a delay after the
        // tap also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void toolbarToggleOpensAndClosesTheMenu() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View root = (View) toolbar.getParent();
        ImageButton toggle = null;
        // Takes the last ImageButton child of the toolbar as the menu toggle; if there were none,
        // toggle would stay null and the click would throw.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = (ImageButton) toolbar.getChildAt(i);
            }
        }
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.drawer.isMenuClosed());
        // Open, the content root is scaled to 0.65, moved right and given elevation.
        assertEquals(0.65f, root.getScaleX(), 0.001f);
        assertTrue(root.getElevation() > 0);
        assertTrue(root.getTranslationX() > 0);

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.drawer.isMenuClosed());
        assertEquals(1f, root.getScaleX(), 0.001f);
    }

    @Test
    public void homeAndCategoryRowsSwapTheScreens() {
        tapRow(1);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof CategoryFragment);
        assertTrue(activity.categoryItem.isSelected());
        tapRow(0);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertTrue(activity.homeItem.isSelected());
    }

    /**
     * Registers a made-up app whose activity accepts ACTION_VIEW with the default category for
     * URIs of the given scheme.
     */
    private void handles(String scheme) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName app = new ComponentName("org.example." + scheme, "Viewer");
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWeb() throws Exception {
        // With checkActivities on, startActivity fails unless some registered activity handles the
        // intent, so the rate row's choice depends on which schemes have handlers.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only "http" is handled here, so the rate row falls back to the web store page.
        handles("http");
        tapRow(2);
        assertEquals("http://play.google.com/store/apps/details?id=com.sytelor.wallpaperforgamers",
                started().getDataString());

        // Once "market" is also handled, the rate row opens the store URI instead, with
        // FLAG_ACTIVITY_NO_HISTORY set.
        handles("market");
        tapRow(2);
        Intent market = started();
        assertEquals("market://details?id=com.sytelor.wallpaperforgamers", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void moreAppsAndShareRows() {
        tapRow(3);
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps-blog.example/", link.getDataString());

        tapRow(4);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Game Wallpapers - http"));
    }

    @Test
    @SuppressWarnings("removal")
    public void exitRowFinishesAndExits() {
        // The security manager is replaced so System.exit throws a SecurityException instead of
        // ending the test JVM. checkPermission allows everything else, and the old manager is
        // restored in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            tapRow(5);
            fail("no System.exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity must already be finishing, so finish is called before the exit.
        assertTrue(activity.isFinishing());
    }
}
