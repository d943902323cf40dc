/*
 * Handles the decline button with a single call, RatingDialogHelper.setRated with true for the
 * stored context; nothing else is changed or opened.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class NoThanksClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public NoThanksClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RatingDialogHelper.setRated(this.context, true);
    }
}
