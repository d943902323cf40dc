/*
 * Stand-in for the remote config service's app entry point (its server can't be had here). c()
 * gives the one app and a(Class) the component of that type; the remote config component is the
 * only one.
 */
package c.f.b;

public class c_2 {
    private static final c_2 DEFAULT_APP = new c_2();

    public static c_2 c() {
        return DEFAULT_APP;
    }

    public <T> T a(Class<T> type) {
        if (type != c.f.b.n.j.class) {
            throw new IllegalArgumentException("No component of type " + type.getName());
        }
        return type.cast(new c.f.b.n.j());
    }
}
