// Stand-in for Play services' app-set-id store: its Context and its preferences file.
package y8;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public Object c;

    public static SharedPreferences t(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
