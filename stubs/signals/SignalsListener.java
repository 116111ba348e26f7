// Stands in for the ad SDK's signal collection listener.
package signals;

public interface SignalsListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
