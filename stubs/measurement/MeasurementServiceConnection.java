// Stands in for the measurement library's service connection.
package measurement;

public class MeasurementServiceConnection {
    public boolean connecting = true;
    public final ServiceClient client;

    public MeasurementServiceConnection(ServiceClient client) {
        this.client = client;
    }
}
