// Stand-in for Room's invalidation tracker (an AAR here): its database, the refresh flag, the
// observers and the statement that resets room_table_modification_log.
package y1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 {
    /** Clears the invalidated flags of the modification log. */
    public class Cleanup {
        public int l() {
            SQLiteStatement statement = database().compileStatement(
                    "UPDATE room_table_modification_log SET invalidated = ? WHERE invalidated = ?");
            try {
                statement.bindLong(1, 0L);
                statement.bindLong(2, 1L);
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        }
    }

    public f_2 c;
    public Cleanup f = new Cleanup();
    /** A refresh is pending. */
    public AtomicBoolean d = new AtomicBoolean();
    /** Observers. */
    public r.f_2<Object, Object> h = new r.f_2<>();

    public c_2(f_2 database) {
        c = database;
    }

    private SQLiteDatabase database() {
        return c.c.getWritableDatabase().c;
    }

    /** Whether the database is open and holds the modification log. */
    public boolean a() {
        SQLiteDatabase database = database();
        if (!database.isOpen()) {
            return false;
        }
        try (Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", "room_table_modification_log"})) {
            return cursor.moveToFirst();
        }
    }
}
