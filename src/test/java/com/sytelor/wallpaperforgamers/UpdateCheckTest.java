/*
 * Feeds remote config values through a temporary properties file named by the "remoteconfig.file"
 * system property; the config stub reads that file afresh on every fetch. Each call launches
 * MainActivity and looks among the shown dialogs for one titled "New Version Available". The
 * property is cleared after each test so later launches see no values.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sytelor.wallpaperforgamers.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateCheckTest {

    /** Launches with these "server" values and returns the update dialog, or null. */
    private static AlertDialog launchWith(String values) throws Exception {
        // A new temporary file per call keeps one call's values from leaking into the next;
        // deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("remote", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), values.getBytes("UTF-8"));
        // The config component reads this property each time its values are fetched, so setting it
        // before launch is enough.
        System.setProperty("remoteconfig.file", file.getPath());
        // Resetting the shown-dialog list keeps a dialog from an earlier call in the same test
        // from being found.
        ShadowDialog.reset();
        TestApp.launch(MainActivity.class);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "New Version Available".equals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @After
    public void noServer() {
        System.clearProperty("remoteconfig.file");
    }

    @Test
    public void anotherVersionShowsAStickyDialogThatOpensTheUpdateUrl() throws Exception {
        AlertDialog dialog = launchWith("isUpdate=true\nversion=2.0\nupdate_url=https://example.org/update\n");
        // The update dialog cannot be cancelled, so the only way past it is its button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/update", open.getDataString());
    }

    @Test
    public void noDialogForTheSameVersionOrNoTrueFlag() throws Exception {
        // "yes" reads as true under the config's true pattern, so here only version "1.0" must
        // keep the dialog away.
        assertNull(launchWith("isUpdate=yes\nversion=1.0\nupdate_url=https://example.org/update\n"));
        assertNull(launchWith("isUpdate=false\nversion=2.0\n"));
        // "maybe" matches neither the true nor the false pattern.
        assertNull(launchWith("isUpdate=maybe\nversion=2.0\n"));
        // An empty file gives no values at all, and a missing key reads as the empty string.
        assertNull(launchWith(""));
    }
}
