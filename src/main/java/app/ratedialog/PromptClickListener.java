package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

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
        RatingDialogHelper.setRated(this.context, true);
    }
}
