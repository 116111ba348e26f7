/*
 * The mode bits choose what collectFades hands to the base Transition, and mode 3 does both. Bit 1
 * fades in views missing from the start capture, from 0 up to their current alpha. Bit 2 takes
 * captured views that now have no parent, draws them in the scene root's overlay and fades them
 * out from their captured alpha.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import com.wgame.resqrush.global.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Fades in the views that appeared (mode 1) and fades out the views removed from the scene
 * (mode 2), in the scene root's overlay.
 */
public class Animator extends Transition {

    final int mode;

    public Animator(int mode) {
        this.mode = mode;
    }

    @Override
    void collectFades(ViewGroup sceneRoot, HashMap<View, Float> endAlpha, HashMap<View, float[]> fades) {
        if ((mode & 1) != 0) {
            for (Map.Entry<View, Float> view : endAlpha.entrySet()) {
                // A view with no start alpha is new. Setting it to 0 now keeps it hidden until the
                // animator, which may have a start delay, takes over.
                if (!startAlpha.containsKey(view.getKey())) {
                    view.getKey().setAlpha(0f);
                    fades.put(view.getKey(), new float[] {0f, view.getValue()});
                }
            }
        }
        if ((mode & 2) != 0) {
            for (Map.Entry<View, Float> view : startAlpha.entrySet()) {
                View target = view.getKey();
                // A view with no parent has left the scene, and the overlay keeps drawing it while
                // it fades.
                if (target.getParent() == null) {
                    sceneRoot.getOverlay().add(target);
                    target.setTag(R.id.save_overlay_view, target);
                    listeners.add(new OverlayTransitionListener(this, sceneRoot, target, target));
                    fades.put(target, new float[] {view.getValue(), 0f});
                }
            }
        }
    }

    public void cancel() {
        if (running != null) {
            running.cancel();
        }
    }
}
