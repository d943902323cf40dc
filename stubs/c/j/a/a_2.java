/*
 * Stand-in for the sliding root menu library's view id (the library is not served).
 */
package c.j.a;

import com.sytelor.wallpaperforgamers.R;

public final class a_2 {
    public static final int srn_root_layout = R.id.srn_root_layout;
}
