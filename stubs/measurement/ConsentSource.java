// Stands in for the measurement library's consent sources.
package measurement;

public enum ConsentSource {
    DEFAULT
}
