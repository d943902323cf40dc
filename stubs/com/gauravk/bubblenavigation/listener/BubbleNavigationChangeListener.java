/*
 * Stand-in for the bubble navigation bar's listener (the library is not served): told the tapped
 * item and its position.
 */
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
