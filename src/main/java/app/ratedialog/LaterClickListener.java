/*
 * Handles the later button by calling RatingDialogHelper.remindLater and then neverAskAgain with
 * the stored context, the same two calls in the same order as CancelDialogListener.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class LaterClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public LaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RatingDialogHelper.remindLater(this.context);
        RatingDialogHelper.neverAskAgain(this.context);
    }
}
