// Stand-in for an SDK's id-to-key table: each id maps to its own opaque, stable key.
package sc;

public class a_2 {

    public static String c(int id) {
        return "#" + id;
    }
}
