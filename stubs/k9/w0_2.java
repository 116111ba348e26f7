// Stand-in for an analytics SDK's long preference, kept in SharedPreferences.
package k9;

import android.content.SharedPreferences;

public class w0_2 {
    private final SharedPreferences preferences;
    private final String key;

    public w0_2(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long a() {
        return preferences.getLong(key, 0L);
    }

    public void b(long value) {
        preferences.edit().putLong(key, value).commit();
    }
}
