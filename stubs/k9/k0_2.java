// Stand-in for an analytics SDK's logger: one channel per level, through android.util.Log.
package k9;

import android.util.Log;

/**
 * Each channel logs under the tag "FA" at its own priority, appending values after commas.
 */
public class k0_2 {
    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void e(String message) {
            Log.println(priority, "FA", message);
        }

        public void c(Object value, String message) {
            e(message + ", " + value);
        }

        public void b(Object first, Object second, String message) {
            e(message + ", " + first + ", " + second);
        }
    }

    public final Channel h = new Channel(Log.ERROR);
    public final Channel k = new Channel(Log.WARN);
    public final Channel n = new Channel(Log.DEBUG);
    public final Channel o = new Channel(Log.VERBOSE);
}
