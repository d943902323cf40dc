/*
 * Checks the storage-permission flow that MainActivity starts through Dexter on launch. launch()
 * takes the DexterActivity intent MainActivity starts, builds that activity and returns the
 * permission request it made, so a test can answer it. Dexter's static instance is cleared before
 * each test. The tests cover three cases: denial leading to a settings-page dialog, a rationale
 * that does not stop the request, and an error toast from a second launch while a request is still
 * open.
 */
package com.sytelor.wallpaperforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.sytelor.wallpaperforgamers.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionsTest {
    private MainActivity activity;

    /** Dexter keeps one request for the whole process: start each test without one. */
    @Before
    public void noRequestOngoing() throws Exception {
        // Reflection sets Dexter's static "instance" field to null; otherwise a request left open
        // by an earlier test would still count as ongoing.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Launches the app and lets Dexter's screen come up; returns that screen's permission request. */
    private ShadowActivity.PermissionsRequest launch(DexterActivity[] screen) throws Exception {
        activity = TestApp.launch(MainActivity.class);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        // The one-element array works as an out-parameter, so a caller gets both the built
        // DexterActivity and the request it returns.
        screen[0] = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        return shadowOf(screen[0]).getLastRequestedPermission();
    }

    @Test
    public void permanentDenialOffersTheSettingsPage() throws Exception {
        DexterActivity[] screen = new DexterActivity[1];
        ShadowActivity.PermissionsRequest request = launch(screen);
        // The results array must match the requested permissions in length; every entry is DENIED,
        // and no rationale flag is set in this test.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen[0].onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Idling lets Dexter deliver the result to MainActivity's listener, which shows the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Required Permissions", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings intent is started from MainActivity, not from Dexter's screen, and points
        // at this app's package URI.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.sytelor.wallpaperforgamers", settings.getDataString());
    }

    @Test
    public void rationaleContinuesTheRequest() throws Exception {
        // Setting the rationale flag before launch makes Dexter go through the rationale step; the
        // assertions check that a system request was still made afterward.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ShadowActivity.PermissionsRequest request = launch(new DexterActivity[1]);
        assertNotNull("the request stopped at the rationale", request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void dexterErrorShowsTheErrorToast() throws Exception {
        TestApp.launch(MainActivity.class);
        // The second launch comes while the first launch's request is still open, since the
        // instance is only cleared before each test; the error is expected to surface as the "Some
        // Error! " toast.
        TestApp.launch(MainActivity.class);
        assertTrue(ShadowToast.showedToast("Some Error! "));
    }
}
