/*
 * Stand-in for the remote config itself: g reads raw values, a(key) gives a string value.
 */
package c.f.b.n;

import c.f.b.n.l.l;

public class c_2 {
    public final l g;

    public c_2(l g) {
        this.g = g;
    }

    /** The activated value of key, else its default, else the empty string. */
    public String a(String key) {
        String value = l.a(g.a, key);
        if (value == null) {
            value = l.a(g.b, key);
        }
        return value == null ? "" : value;
    }
}
