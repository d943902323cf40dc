/*
 * Handles the rate button by marking the app as rated, then opening a link with an ACTION_VIEW
 * intent, which is the Play Store page for this package unless a url is configured.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sytelor.wallpaperforgamers.activities.MainActivity;

public final class RateAppClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When a callback is set it must be a MainActivity.RateCallback, or the cast throws
        // ClassCastException before any link opens.
        if (RatingDialogHelper.callback != null) RatingDialogHelper.setRated(((MainActivity.RateCallback) RatingDialogHelper.callback).activity, true);
        String link = "https://play.google.com/store/apps/details?id=" + this.context.getPackageName();
        // A configured url that is null or empty keeps the store link built from the package name.
        if (!TextUtils.isEmpty(RatingDialogHelper.config.url)) {
            link = RatingDialogHelper.config.url;
        }
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        RatingDialogHelper.setRated(this.context, true);
    }
}
