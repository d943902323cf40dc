/*
 * Checks when RatingDialogHelper shows its rate dialog on MainActivity launch, and what each
 * answer does afterward. Launch counts and the install date are kept in the shared preferences
 * named RatingDialogHelper.PREFS, which persist across launches within one test. Before each test
 * the helper's static dialog is cleared and its static config saved. After each test the saved
 * config is put back, since one test replaces it. launch() resets ShadowDialog so only a dialog
 * from that launch is seen.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.ratedialog.RatingDialogHelper;

import com.sytelor.wallpaperforgamers.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatePromptTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private RatingDialogHelper.Config appConfig;

    @Before
    public void noPromptYet() {
        // Clears the static dialog so a prompt left from an earlier test is not mistaken for a new
        // one.
        RatingDialogHelper.dialog = null;
        appConfig = RatingDialogHelper.config;
    }

    @After
    public void restoreConfig() {
        RatingDialogHelper.config = appConfig;
    }

    /** Launches the app and returns the rate dialog it showed, or null. */
    private AlertDialog launch() throws Exception {
        ShadowDialog.reset();
        TestApp.launch(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was created but is no longer showing counts as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Launches 1 to 4 must show nothing; the fifth launch's dialog is returned, so the prompt is
     * due on the fifth launch.
     */
    private AlertDialog fifthLaunch() throws Exception {
        for (int launch = 1; launch < 5; launch++) {
            assertNull("launch " + launch, launch());
        }
        return launch();
    }

    @Test
    public void fifthLaunchShowsTheAppsPrompt() throws Exception {
        AlertDialog dialog = fifthLaunch();
        assertEquals("Enjoying the wallpapers?", shadowOf(dialog).getTitle());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
    }

    @Test
    public void tenDaysAfterInstallShowThePrompt() throws Exception {
        // An install date ten days back makes the very first launch show the prompt, with no
        // launch count built up.
        context.getSharedPreferences(RatingDialogHelper.PREFS, Context.MODE_PRIVATE).edit()
                .putLong(RatingDialogHelper.KEY_INSTALL_DATE, System.currentTimeMillis() - 10 * RatingDialogHelper.DAY_MS)
                .commit();
        assertNotNull(launch());
    }

    @Test
    public void rateOpensTheConfiguredPageAndEndsThePrompts() throws Exception {
        fifthLaunch().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store intent is read from the application's shadow, not the activity's, so that is
        // where it is expected to be started.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sytelor.wallpaperforgamers",
                open.getDataString());
        // After a rating, the next launch must show nothing.
        assertNull(launch());
    }

    @Test
    public void noThanksLaterAndCancelEndThePrompts() throws Exception {
        // The value 0 is not one of the DialogInterface button constants, so it is used here to
        // mean cancelling the dialog instead of clicking a button.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, 0}) {
            // Clearing the preferences resets the launch count, so each answer is tested from a
            // fresh fifth launch.
            context.getSharedPreferences(RatingDialogHelper.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
            AlertDialog dialog = fifthLaunch();
            if (button == 0) {
                dialog.cancel();
            } else {
                dialog.getButton(button).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Five more launches without a prompt show that the answer stopped the prompts, not
            // just postponed them to the next count.
            for (int launch = 0; launch < 5; launch++) {
                assertNull("answer " + button, launch());
            }
        }
    }

    @Test
    public void idsLeftZeroShowTheStringIdsTexts() throws Exception {
        MainActivity activity = TestApp.launch(MainActivity.class);
        // The config is replaced after launch, built from two numbers only with no text resource
        // ids, and showIfDue is then called directly so the new config is what the dialog uses.
        RatingDialogHelper.config = new RatingDialogHelper.Config(10, 1);
        RatingDialogHelper.showIfDue(activity);
        AlertDialog dialog = RatingDialogHelper.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle());
        assertEquals("Would you mind rating this app?", shadowOf(dialog).getMessage());
        assertEquals("Rate now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No, thanks", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("Remind me later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
    }
}
