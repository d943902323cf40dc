package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

import com.sytelor.wallpaperforgamers.activities.MainActivity;

/**
 * Button handler that only records the app as rated, without opening any link.
 */
public final class PromptClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public PromptClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (RatingDialogHelper.ratingState != null) {
            MainActivity.RateCallback callback = (MainActivity.RateCallback) RatingDialogHelper.ratingState;
        }
        RatingDialogHelper.setRated(this.context, true);
    }
}
