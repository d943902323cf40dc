/*
 * Stand-in for the remote config component. Its "server" is a properties file named by the system
 * property remoteconfig.file: a() reads it afresh as the activated values. No property or no file
 * means no values. There are no defaults.
 */
package c.f.b.n;

import android.util.Log;

import c.f.b.n.l.l;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class j {
    public static final String FILE_PROPERTY = "remoteconfig.file";

    public c_2 a() {
        Properties activated = new Properties();
        String file = System.getProperty(FILE_PROPERTY);
        if (file != null) {
            try (Reader reader = new FileReader(file)) {
                activated.load(reader);
            } catch (IOException e) {
                Log.w("RemoteConfig", "No remote values: " + e.getMessage());
            }
        }
        return new c_2(new l(activated, new Properties()));
    }
}
