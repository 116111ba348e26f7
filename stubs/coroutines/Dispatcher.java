// Stands in for a coroutine dispatcher.
package coroutines;

public class Dispatcher {
}
