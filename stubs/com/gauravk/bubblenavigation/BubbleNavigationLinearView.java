/*
 * Stand-in for the bubble navigation bar (the library is not served): a row of BubbleToggleView
 * items; a tap activates that item, deactivates the others and tells the listener its position.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationLinearView extends LinearLayout implements View.OnClickListener {
    private BubbleNavigationChangeListener listener;

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            item(i).setTypeface(typeface);
        }
    }

    public void setCurrentActiveItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                item(i).activate();
            } else {
                item(i).deactivate();
            }
        }
    }

    /** Sets the badge of the item at position; null clears it. */
    public void setBadgeValue(int position, String badge) {
        item(position).setBadgeValue(badge);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = indexOfChild(view);
        setCurrentActiveItem(position);
        if (listener != null) {
            listener.onNavigationChanged(view, position);
        }
    }

    private BubbleToggleView item(int position) {
        return (BubbleToggleView) getChildAt(position);
    }
}
