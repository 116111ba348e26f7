// Stand-in for AndroidX SQLite's simple query: its SQL.
package e2;

public class a_2 {
    public final String a;

    public a_2(String sql) {
        a = sql;
    }
}
