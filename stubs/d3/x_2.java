// Stand-in for an attribution SDK's logger: verbose lines through android.util.Log.
package d3;

import android.util.Log;

public class x_2 {
    public final String a;

    public x_2(String tag) {
        a = tag;
    }

    public void d(String format, Object... args) {
        Log.v(a, String.format(format, args));
    }
}
