/*
 * Launches an activity the way the app would be started, with providers set up first and the main
 * looper drained afterward. It also taps a RecyclerView row after forcing a layout so that the
 * row's view holder exists. Every screen test in this package goes through these two helpers.
 */
package com.sytelor.wallpaperforgamers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way Android does, with what Robolectric leaves out set up first. */
final class TestApp {
    private TestApp() {
    }

    static <T extends Activity> T launch(Class<T> type, Object... extras) throws Exception {
        // Providers are set up again before every launch, so repeated launches within one test
        // each get them.
        AppHost.setUpProviders(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in name/value pairs, and each value is cast to Integer; an odd count of
        // extras throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the activity posted during setup, such as dialogs and started
        // activities, before the caller checks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the grid row at position, laying the grid out first. */
    static void tapRow(RecyclerView grid, int position) {
        // An unattached grid has no size; measuring and laying it out at 1080x1920 binds the
        // visible rows so findViewHolderForAdapterPosition does not return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        // A row that is a ViewGroup is tapped through its first child; any other row is tapped
        // directly.
        View target = row instanceof ViewGroup ? ((ViewGroup) row).getChildAt(0) : row;
        target.performClick();
    }
}
