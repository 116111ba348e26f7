package modes;

/**
 * The SDK's development modes by code; "bundleDevelopmentMode" names one, ignoring case.
 */
public final class DevelopmentMode {
    public static final int SERVICE = 0;
    public static final int SANDBOX = 1;
    public static int defaultMode = SERVICE;

    public static String name(int mode) {
        return mode == SANDBOX ? "SANDBOX" : "SERVICE";
    }
}
