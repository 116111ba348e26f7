// Stands in for the measurement service's per-app metadata.
package measurement;

public class AppMetadata {
}
