/*
 * Groups child transitions. A start capture is simply forwarded to each child. A play gives each
 * child a start delay and a one-shot end listener, then counts the ends down so that the set ends
 * exactly once. When played together, all children share the set's delay. In sequence, each child
 * that actually started an animator pushes the following children back by DURATION. Pause, resume
 * and clone also reach into the children.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Plays its transitions together, or one after another when playTogether is false, and ends when
 * the last of them has ended.
 */
public class TransitionSet extends Transition {

    boolean playTogether = true;
    ArrayList<Transition> transitions = new ArrayList<>();
    private int remaining;

    public void addTransition(Transition transition) {
        transitions.add(transition);
    }

    @Override
    public void playTransition(ViewGroup sceneRoot, boolean start) {
        if (start) {
            for (Transition transition : transitions) {
                transition.playTransition(sceneRoot, true);
            }
            return;
        }
        // One more than the children, so a child ending at once does not end the set early.
        remaining = transitions.size() + 1;
        long delay = startDelay;
        for (Transition transition : transitions) {
            transition.startDelay = delay;
            transition.listeners.add(new TransitionCallbacks() {
                @Override
                public void onTransitionEnd(Transition child) {
                    child.removeListener(this);
                    childEnded();
                }
            });
            transition.playTransition(sceneRoot, false);
            // A child with nothing to fade ends at once and leaves running null, so it adds no
            // gap. For example, with delay 0 and three children where the second is empty, the
            // delays are 0, 300 and 300.
            if (!playTogether && transition.running != null) {
                delay += DURATION;
            }
        }
        childEnded();
    }

    private void childEnded() {
        if (--remaining == 0) {
            end();
        }
    }

    @Override
    public void pause(View sceneRoot) {
        super.pause(sceneRoot);
        for (Transition transition : transitions) {
            transition.pause(sceneRoot);
        }
    }

    @Override
    public void resume(View sceneRoot) {
        super.resume(sceneRoot);
        for (Transition transition : transitions) {
            transition.resume(sceneRoot);
        }
    }

    @Override
    public TransitionSet clone() {
        TransitionSet copy = (TransitionSet) super.clone();
        // Each child is cloned as well, so the delays and end listeners that a copy's play sets
        // land on the copies, not on this set's children.
        copy.transitions = new ArrayList<>();
        for (Transition transition : transitions) {
            copy.transitions.add(transition.clone());
        }
        return copy;
    }
}
