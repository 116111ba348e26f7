// Stands in for the measurement library's user property value.
package measurement;

public class UserAttribute {
    public final long timestamp;
    public final String name;
    public final String origin;
    private final Object value;

    public UserAttribute(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }

    public Object getValue() {
        return value;
    }
}
