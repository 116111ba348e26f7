package text;

public final class TextUtil {

    /**
     * The message with the detail on a line of its own.
     */
    public static String append(String message, String detail) {
        return message + "\n" + detail;
    }
}
