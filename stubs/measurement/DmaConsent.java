// Stands in for the measurement library's DMA consent record; its settings string is
// "<source>;<consent>", and a smaller source takes precedence.
package measurement;

public class DmaConsent {
    /** The precedence of missing or malformed settings: below every real source. */
    static final int LOWEST = 100;
    public final int source;
    public final String settings;

    public DmaConsent(int source, String consent) {
        this.source = source;
        this.settings = source + ";" + consent;
    }

    public static DmaConsent parse(String settings) {
        int split = settings == null ? -1 : settings.indexOf(';');
        try {
            if (split > 0) {
                return new DmaConsent(Integer.parseInt(settings.substring(0, split)), settings.substring(split + 1));
            }
        } catch (NumberFormatException e) {
            // malformed: lowest precedence below
        }
        return new DmaConsent(LOWEST, "");
    }
}
