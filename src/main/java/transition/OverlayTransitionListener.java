/*
 * Transition callbacks that keep an overlay view on a scene root's overlay in step with an
 * animator and clean up when the transition ends. The overlay is removed by removeOverlayView and
 * re-added by restoreOverlayView. On end the listener clears the target's saved-overlay tag, drops
 * the overlay and unregisters itself.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import com.wgame.resqrush.global.R;

public final class OverlayTransitionListener extends TransitionCallbacks {

    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View targetView;
    public final Animator animator;

    public OverlayTransitionListener(
        Animator animator,
        ViewGroup sceneRoot,
        View overlayView,
        View targetView
    ) {
        this.animator = animator;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.targetView = targetView;
    }

    @Override
    public final void removeOverlayView() {
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public final void restoreOverlayView() {
        // Re-adds the overlay only if it is detached; if it already has a parent, the animator is
        // cancelled instead.
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            animator.cancel();
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        targetView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        // Unregisters itself, so this cleanup runs once per transition.
        transition.removeListener(this);
    }
}
