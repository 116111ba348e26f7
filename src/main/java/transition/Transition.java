package transition;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Captures the alpha of the scene root's shown views before a change and, at the next frame, fades
 * the views that {@link #collectFades} picks with one android animator. Plays no fade itself.
 */
public class Transition implements Cloneable {

    static final long DURATION = 300;

    ArrayList<TransitionCallbacks> listeners = new ArrayList<>();
    HashMap<View, Float> startAlpha = new HashMap<>();
    long startDelay;
    ValueAnimator running;

    /** With start, captures the start values; else compares them with the views now and plays. */
    public void playTransition(ViewGroup sceneRoot, boolean start) {
        if (start) {
            startAlpha = shownViews(sceneRoot, new HashMap<>());
            return;
        }
        final HashMap<View, float[]> fades = new HashMap<>();
        collectFades(sceneRoot, shownViews(sceneRoot, new HashMap<>()), fades);
        if (fades.isEmpty()) {
            end();
            return;
        }
        running = ValueAnimator.ofFloat(0f, 1f);
        running.setDuration(DURATION);
        running.setStartDelay(startDelay);
        running.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (Map.Entry<View, float[]> fade : fades.entrySet()) {
                float[] alpha = fade.getValue();
                fade.getKey().setAlpha(alpha[0] + (alpha[1] - alpha[0]) * fraction);
            }
        });
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Also on cancel: each view gets its end alpha, a faded-out one its alpha back.
                for (Map.Entry<View, float[]> fade : fades.entrySet()) {
                    float[] alpha = fade.getValue();
                    fade.getKey().setAlpha(alpha[1] == 0f ? alpha[0] : alpha[1]);
                }
                running = null;
                end();
            }
        });
        running.start();
    }

    /** Puts the views to fade, with their {from, to} alpha, into fades. */
    void collectFades(ViewGroup sceneRoot, HashMap<View, Float> endAlpha, HashMap<View, float[]> fades) {
    }

    public void pause(View sceneRoot) {
        if (running != null) {
            running.pause();
        }
        for (TransitionCallbacks listener : new ArrayList<>(listeners)) {
            listener.removeOverlayView();
        }
    }

    public void resume(View sceneRoot) {
        if (running != null) {
            running.resume();
        }
        for (TransitionCallbacks listener : new ArrayList<>(listeners)) {
            listener.restoreOverlayView();
        }
    }

    public void removeListener(TransitionCallbacks listener) {
        listeners.remove(listener);
    }

    void end() {
        for (TransitionCallbacks listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    @Override
    public Transition clone() {
        try {
            Transition copy = (Transition) super.clone();
            copy.listeners = new ArrayList<>(listeners);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible views under group (not group itself), each with its alpha. */
    static HashMap<View, Float> shownViews(ViewGroup group, HashMap<View, Float> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                views.put(child, child.getAlpha());
                if (child instanceof ViewGroup) {
                    shownViews((ViewGroup) child, views);
                }
            }
        }
        return views;
    }
}
