package app.ratedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Rate prompt: records the first launch and counts launches, and shows the rate dialog once the
 * configured days since the first launch or the configured launch count is reached, unless the app
 * was rated or the user opted out. Its buttons and its cancel path go to the listeners of this
 * package.
 */
public final class RatingDialogHelper {
    public static final String PREFS = "rate_dialog";
    public static final String KEY_INSTALL_DATE = "install_date";
    public static final String KEY_LAUNCH_TIMES = "launch_times";
    public static final String KEY_RATED = "rated";
    public static final String KEY_OPT_OUT = "opt_out";
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The configuration; this default holds until the app sets its own. */
    public static Config config = new Config(10, 5);
    public static Callback callback;
    public static AlertDialog dialog;

    private RatingDialogHelper() {
    }

    /** The app's handle on the prompt, handed to the listeners. */
    public interface Callback {
    }

    /** When the prompt is due, where rating goes and the ids of its texts (0: the default text). */
    public static final class Config {
        public final int days;
        public final int launches;
        public String url;
        public int titleId;
        public int messageId;
        public int rateId;
        public int thanksId;
        public int cancelId;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    /** Counts a launch; the first also records the install date. */
    public static void recordLaunch(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    /** Shows the dialog when it is due and not already showing. */
    public static void showIfDue(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_RATED, false) || prefs.getBoolean(KEY_OPT_OUT, false)
                || (dialog != null && dialog.isShowing())) {
            return;
        }
        long installDate = prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        boolean due = System.currentTimeMillis() - installDate >= config.days * DAY_MS
                || prefs.getInt(KEY_LAUNCH_TIMES, 0) >= config.launches;
        if (due) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(text(config.titleId, StringIds.rta_dialog_title))
                    .setMessage(text(config.messageId, StringIds.rta_dialog_message))
                    .setPositiveButton(text(config.rateId, StringIds.rta_dialog_ok), new RateAppClickListener(context))
                    .setNegativeButton(text(config.thanksId, StringIds.rta_dialog_no), new NoThanksClickListener(context))
                    .setNeutralButton(text(config.cancelId, StringIds.rta_dialog_cancel), new LaterClickListener(context))
                    .setOnCancelListener(new CancelDialogListener(context))
                    .show();
        }
    }

    /** Starts counting days and launches afresh. */
    public static void remindLater(Context context) {
        prefs(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }

    public static void neverAskAgain(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    public static void setRated(Context context, boolean rated) {
        prefs(context).edit().putBoolean(KEY_RATED, rated).apply();
    }

    private static int text(int id, int fallback) {
        return id != 0 ? id : fallback;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
