package transition;

/**
 * Hooks a transition calls on its listeners when it is paused, resumed and ended.
 */
public class TransitionCallbacks {

    public void removeOverlayView() {
    }

    public void restoreOverlayView() {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
