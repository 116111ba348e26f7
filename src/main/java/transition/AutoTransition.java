package transition;

/**
 * A transition set for the caller to fill.
 */
public class AutoTransition extends TransitionSet {
}
