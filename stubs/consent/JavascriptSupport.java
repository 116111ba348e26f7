// Stands in for the consent SDK's cache of whether evaluateJavascript works (null until probed).
package consent;

public final class JavascriptSupport {
    public static Boolean evaluateSupported;

    private JavascriptSupport() {
    }
}
