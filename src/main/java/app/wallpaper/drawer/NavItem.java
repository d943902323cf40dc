package app.wallpaper.drawer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytelor.wallpaperforgamers.R;

/**
 * A side menu row with an icon and a title, in the primary and active colours while checked and the
 * secondary and inactive ones otherwise.
 */
public class NavItem extends NavEntry {
    public final Drawable icon;
    public final String title;
    public int primaryTextColor;
    public int secondaryTextColor;
    public int activeIconColor;
    public int inactiveIconColor;

    public NavItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public void bind(View row) {
        ImageView iconView = row.findViewById(R.id.icon);
        TextView titleView = row.findViewById(R.id.title);
        iconView.setImageDrawable(icon);
        iconView.setColorFilter(checked ? activeIconColor : inactiveIconColor);
        titleView.setText(title);
        titleView.setTextColor(checked ? primaryTextColor : secondaryTextColor);
    }
}
