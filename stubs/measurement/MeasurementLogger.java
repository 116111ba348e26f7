// Stands in for the measurement library's logger: one android.util.Log channel per level.
package measurement;

import android.util.Log;

import component.BaseComponent;

public class MeasurementLogger extends BaseComponent {
    public final LogChannel errorLog = new LogChannel(Log.ERROR);
    public final LogChannel warnLog = new LogChannel(Log.WARN);
    public final LogChannel verboseLog = new LogChannel(Log.VERBOSE);

    MeasurementLogger(MeasurementHub hub) {
        super(hub);
    }
}
