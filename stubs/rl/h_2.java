// Stand-in for an HTTP client's connection pool: limits, connections and the cleanup flag.
package rl;

import java.util.ArrayDeque;

public class h_2 {
    /** Max idle connections. */
    public int a;
    /** Keep-alive, ns. */
    public long b;
    public ArrayDeque<ul.c_2> d = new ArrayDeque<>();
    /** Cleanup running. */
    public boolean f;

    /** Drops the connection's collected allocations and returns how many are live. */
    public int a(ul.c_2 connection, long now) {
        connection.p.removeIf(allocation -> allocation.get() == null);
        return connection.p.size();
    }
}
