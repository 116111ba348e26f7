// Stands in for the measurement library's install-referrer fetcher.
package measurement;

public class ReferrerFetcher {
    public final MeasurementHub hub;

    public ReferrerFetcher(MeasurementHub hub) {
        this.hub = hub;
    }
}
