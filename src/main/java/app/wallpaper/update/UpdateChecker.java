package app.wallpaper.update;

import android.content.Context;

/**
 * Holds what the update check needs: the context whose version is compared and the listener that
 * shows the update dialog.
 */
public class UpdateChecker {
    public final Context context;
    public final Listener listener;

    public UpdateChecker(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public interface Listener {
        void showUpdateDialog(String url);
    }

    public static class Builder {
        public final Context context;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
