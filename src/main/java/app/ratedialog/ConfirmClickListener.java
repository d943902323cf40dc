package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

import com.sytelor.wallpaperforgamers.activities.MainActivity;

/**
 * Button handler that defers the prompt and then records never asking again, in that order on
 * every click.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public ConfirmClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (RatingDialogHelper.ratingState != null) {
            MainActivity.RateCallback callback = (MainActivity.RateCallback) RatingDialogHelper.ratingState;
        }
        RatingDialogHelper.remindLater(this.context);
        RatingDialogHelper.neverAskAgain(this.context);
    }
}
