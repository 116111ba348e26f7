/*
 * Starts a delayed transition on a view hierarchy. It clones the given transition, pauses any
 * transitions already running on the same root, calls playTransition on the clone, and then hands
 * the clone and root to a listener registered for pre-draw and attach-state events. A static list
 * of roots with pending transitions blocks a second start on the same root. A per-thread, weakly
 * held map tracks the transitions running on each root.
 */
package transition;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import collection.RunningTransitionMap;

import com.wgame.resqrush.global.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class DelayedTransition {

    /**
     * Per-thread cache; the WeakReference lets the map be garbage collected when nothing else
     * holds it, and getRunningTransitions then rebuilds it.
     */
    public static final ThreadLocal<WeakReference<RunningTransitionMap>> RUNNING_TRANSITIONS = new ThreadLocal<>();
    /**
     * Roots with a transition started here; a plain static ArrayList shared by all callers.
     */
    public static final ArrayList<ViewGroup> PENDING_SCENES = new ArrayList<>();

    // Builds a default transition set; the result is not kept.
    static {
        TransitionSet set = new AutoTransition();
        set.playTogether = false;
        set.addTransition(new Animator(2));
        set.addTransition(new Fade());
        set.addTransition(new Animator(1));
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // Returns without effect if the root already has a pending transition or has not been laid
        // out; this method never removes a root from PENDING_SCENES.
        if (PENDING_SCENES.contains(sceneRoot) || !ViewCompat.isLaidOut(sceneRoot)) {
            return;
        }

        PENDING_SCENES.add(sceneRoot);
        // All later steps use the clone rather than the caller's instance.
        transition = transition.clone();
        RunningTransitionMap runningTransitions = getRunningTransitions();
        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
        // Pauses each transition already running on this root before the new one is played.
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Transition runningTransition : currentTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            transition.playTransition(sceneRoot, true);
        }
        // A current scene is never expected to be set on the root here
        if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
            throw new ClassCastException();
        }
        sceneRoot.setTag(R.id.transition_current_scene, null);
        if (transition != null) {
            // The listener receives the clone and root through its fields and is registered on the
            // root for both attach-state and pre-draw callbacks.
            DelayedTransitionListener preDrawListener = new DelayedTransitionListener();
            preDrawListener.transition = transition;
            preDrawListener.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(preDrawListener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    public static RunningTransitionMap getRunningTransitions() {
        // Returns this thread's cached map while the weak reference still holds it; if it was
        // never set or has been collected, a new map built with 0 is cached and returned.
        WeakReference<RunningTransitionMap> runningTransitions = RUNNING_TRANSITIONS.get();
        if (runningTransitions != null) {
            RunningTransitionMap cached = runningTransitions.get();
            if (cached != null) {
                return cached;
            }
        }
        RunningTransitionMap transitions = new RunningTransitionMap(0);
        RUNNING_TRANSITIONS.set(new WeakReference<>(transitions));
        return transitions;
    }

}
