// Stand-in for AndroidX SQLite's database wrapper over a real SQLiteDatabase.
package f2;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public final SQLiteDatabase c;

    public b_2(SQLiteDatabase database) {
        c = database;
    }

    public void a() {
        c.beginTransactionNonExclusive();
    }

    public void k() {
        c.setTransactionSuccessful();
    }

    public void g() {
        c.endTransaction();
    }
}
