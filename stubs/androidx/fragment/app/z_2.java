// Stand-in for the SDK's unchecked exception (obfuscated name) that tells the SDK was not set up.
package androidx.fragment.app;

public class z_2 extends RuntimeException {

    public z_2(String message) {
        super(message);
    }
}
