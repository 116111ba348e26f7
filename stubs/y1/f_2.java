// Stand-in for Room's database (an AAR here): a real SQLiteDatabase behind its open helper, its
// lock and write-ahead-logging flag.
package y1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class f_2 {
    public static class OpenHelper {
        private final f2.b_2 database;

        public OpenHelper(SQLiteDatabase database) {
            this.database = new f2.b_2(database);
        }

        public f2.b_2 getWritableDatabase() {
            return database;
        }
    }

    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public OpenHelper c;
    /** Write-ahead logging. */
    public boolean f;

    public f_2(SQLiteDatabase database) {
        c = new OpenHelper(database);
        f = database.isWriteAheadLoggingEnabled();
    }

    public Cursor g(e2.a_2 query) {
        return c.getWritableDatabase().c.rawQuery(query.a, null);
    }
}
