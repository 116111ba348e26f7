// Stand-in for an SDK's precondition helper.
package b8;

public class b0_2 {
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
