/*
 * Stand-in for the sliding root menu library's builder (the library is not served): the settings
 * that MainActivity sets and reads while it wraps its content in the menu layout.
 */
package c.j.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.listener.MenuClickListener;
import app.listener.MenuTouchListener;
import app.transform.ViewTransformer;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    /** The activity whose content is wrapped. */
    public final Activity a;
    /** The content view, android.R.id.content when left null. */
    public ViewGroup b;
    /** The menu view, inflated from d when left null. */
    public View c_4;
    /** The menu layout. */
    public int d;
    /** Root transformations; the defaults apply when empty. */
    public final List<ViewTransformer> e = new ArrayList<>();
    public final List<MenuClickListener> f = new ArrayList<>();
    public final List<MenuTouchListener> g = new ArrayList<>();
    /** How far the root moves aside, in pixels. */
    public int h;
    /** The toolbar that gets the menu toggle. */
    public Toolbar i;
    /** The side the menu sits on. */
    public int j = Gravity.LEFT;
    /** Opens the menu at start. */
    public boolean k;
    /** Locks the menu. */
    public boolean l;
    /** Leaves the content clickable while the menu is open. */
    public boolean m;
    /** The saved state; a restored menu is not opened again. */
    public Bundle n;

    public e_2(Activity activity) {
        this.a = activity;
        this.h = a(180);
    }

    /** dp in pixels. */
    public int a(int dp) {
        return Math.round(dp * a.getResources().getDisplayMetrics().density);
    }
}
