package app.wallpaper.drawer;

import android.view.View;

/**
 * One row of the side menu; the checked row is the selected screen.
 */
public abstract class NavEntry {
    public boolean checked;

    /** Shows this entry in row, a view inflated from R.layout.item_option. */
    public abstract void bind(View row);
}
