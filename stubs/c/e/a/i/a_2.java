/*
 * Stand-in for the bubble navigation bar's listener (the library is not served): told the tapped
 * item and its position.
 */
package c.e.a.i;

import android.view.View;

public interface a_2 {
    void a(View view, int position);
}
