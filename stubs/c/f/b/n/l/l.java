/*
 * Stand-in for the remote config's value reader: a holds the activated values, b the defaults;
 * c and d are the patterns of values that read as true and as false.
 */
package c.f.b.n.l;

import android.util.Log;

import java.util.Properties;
import java.util.regex.Pattern;

public class l {
    public static final Pattern c = Pattern.compile("true|yes|on|1", Pattern.CASE_INSENSITIVE);
    public static final Pattern d = Pattern.compile("false|no|off|0|", Pattern.CASE_INSENSITIVE);

    public final Properties a;
    public final Properties b;

    public l(Properties activated, Properties defaults) {
        this.a = activated;
        this.b = defaults;
    }

    /** The raw value of key in values, or null. */
    public static String a(Properties values, String key) {
        return values.getProperty(key);
    }

    /** Reports a key whose value does not read as the asked type. */
    public static void a(String key, String type) {
        Log.w("RemoteConfig", "The value of '" + key + "' is no " + type);
    }
}
