/*
 * Reports any Dexter permission-request error to the user as a short generic toast built on the
 * application context; the DexterError itself is neither shown nor logged.
 */
package app.wallpaper.save;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.sytelor.wallpaperforgamers.activities.MainActivity;

public class PermissionErrorListener implements PermissionRequestErrorListener {

    public final MainActivity activity;

    public PermissionErrorListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {

        Toast.makeText(activity.getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();

    }


}
