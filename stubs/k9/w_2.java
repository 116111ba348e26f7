// Stand-in for an analytics SDK's flag table: A0 is one flag.
package k9;

public class w_2 {
    public static final Object A0 = new Object();
}
