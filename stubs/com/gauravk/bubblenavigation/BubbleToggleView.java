/*
 * Stand-in for the bubble navigation item (the library is not served): a title that shows whether it
 * is active and an optional badge after it.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleToggleView extends TextView {
    private static final int ACTIVE_COLOR = 0xFF3D4478;
    private final CharSequence title;

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = getText();
    }

    public void activate() {
        setSelected(true);
        setBackgroundColor(ACTIVE_COLOR);
    }

    public void deactivate() {
        setSelected(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Shows value as the badge, or none when it is null. */
    public void setBadgeValue(String value) {
        setText(value == null ? title : title + "  " + value);
    }
}
