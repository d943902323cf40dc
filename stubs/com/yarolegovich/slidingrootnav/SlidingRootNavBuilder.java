/*
 * Stand-in for the sliding root menu library's builder (the library is not served): the settings
 * that MainActivity sets and reads while it wraps its content in the menu layout.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.listener.MenuDragListener;
import app.listener.MenuDragStateListener;
import app.transform.ViewTransformer;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {
    /** The activity whose content is wrapped. */
    public final Activity activity;
    /** The content view, android.R.id.content when left null. */
    public ViewGroup contentView;
    /** The menu view, inflated from menuLayoutRes when left null. */
    public View menuView;
    /** The menu layout. */
    public int menuLayoutRes;
    /** Root transformations; the defaults apply when empty. */
    public final List<ViewTransformer> transformations = new ArrayList<>();
    public final List<MenuDragListener> dragListeners = new ArrayList<>();
    public final List<MenuDragStateListener> dragStateListeners = new ArrayList<>();
    /** How far the root moves aside, in pixels. */
    public int dragDistance;
    /** The toolbar that gets the menu toggle. */
    public Toolbar toolbar;
    /** The side the menu sits on. */
    public int gravity = Gravity.LEFT;
    /** Opens the menu at start. */
    public boolean isMenuOpened;
    /** Locks the menu. */
    public boolean isMenuLocked;
    /** Leaves the content clickable while the menu is open. */
    public boolean isContentClickableWhenMenuOpened;
    /** The saved state; a restored menu is not opened again. */
    public Bundle savedState;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        this.dragDistance = dpToPx(180);
    }

    public int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
