package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Runs when the dialog is cancelled instead of answered by a button; handled exactly like
 * LaterClickListener.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final Context context;

    public CancelDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RatingDialogHelper.remindLater(this.context);
        RatingDialogHelper.neverAskAgain(this.context);
    }
}
