package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Plays a delayed transition on its scene root at the next pre-draw, and lists it under the root
 * in the thread's running transitions until it ends.
 */
public class DelayedTransitionListener extends TransitionCallbacks
        implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {

    Transition transition;
    ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        if (!DelayedTransition.PENDING_SCENES.remove(sceneRoot)) {
            return true;
        }
        ArrayList<Transition> running = DelayedTransition.getRunningTransitions()
                .computeIfAbsent(sceneRoot, root -> new ArrayList<>());
        ArrayList<Transition> paused = new ArrayList<>(running);
        running.add(transition);
        transition.listeners.add(this);
        for (Transition pausedTransition : paused) {
            pausedTransition.resume(sceneRoot);
        }
        transition.playTransition(sceneRoot, false);
        return true;
    }

    @Override
    public void onTransitionEnd(Transition ended) {
        ArrayList<Transition> running = DelayedTransition.getRunningTransitions().get(sceneRoot);
        if (running != null) {
            running.remove(ended);
        }
        ended.removeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The root left the window before its frame: nothing plays, the paused ones go on.
        removeListeners();
        DelayedTransition.PENDING_SCENES.remove(sceneRoot);
        ArrayList<Transition> running = DelayedTransition.getRunningTransitions().get(sceneRoot);
        if (running != null) {
            for (Transition pausedTransition : new ArrayList<>(running)) {
                pausedTransition.resume(sceneRoot);
            }
        }
    }
}
