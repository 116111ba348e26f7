// Stands in for the measurement service's wrapper around its core.
package measurement;

public class ServiceWrapper {
    public final MeasurementCore core;

    public ServiceWrapper(MeasurementCore core) {
        this.core = core;
    }
}
