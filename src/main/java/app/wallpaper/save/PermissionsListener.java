/*
 * Receives Dexter's result for a multi-permission request on MainActivity: rationale prompts are
 * passed straight on, full grants lead to no action, and only a permanent denial calls
 * MainActivity.showPermissions.
 */
package app.wallpaper.save;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sytelor.wallpaperforgamers.activities.MainActivity;

import java.util.List;

public class PermissionsListener implements MultiplePermissionsListener {

    public final MainActivity activity;

    public PermissionsListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without any rationale UI lets Dexter go straight on to the system prompt.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // check if all permissions are granted or not
        if (report.areAllPermissionsGranted()) {
        }

        // The system dialog can no longer ask for a permanently denied permission, so the
        // activity's own handler takes over.
        if (report.isAnyPermissionPermanentlyDenied()) {
            MainActivity.showPermissions(activity);
        }


    }


}
