// Stands in for the measurement library's preferences component (SharedPreferences "measurement").
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

import component.BaseComponent;

public class MeasurementPrefs extends BaseComponent {
    MeasurementPrefs(MeasurementHub hub) {
        super(hub);
    }

    public SharedPreferences preferences() {
        return hub.context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
    }
}
