/*
 * Robolectric tests of DelayedTransition.beginDelayedTransition with the choreographer paused, so
 * a frame comes only when frames advances the clock by 16 ms. Each test starts from a laid-out
 * root showing one view, plus the shared map of running transitions per root. They check that a
 * new transition pauses the running ones and plays a copy of itself at the next frame, that
 * detached or already pending roots are left alone, that a non-scene tag makes the call throw, and
 * how a faded-out view leaves and re-enters the overlay as its fade pauses, resumes and ends.
 */
package transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import collection.RunningTransitionMap;

import com.wgame.resqrush.global.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class DelayedTransitionTest {

    private Activity activity;
    private FrameLayout root;
    private View shown;
    private RunningTransitionMap running;

    /** A laid-out scene root showing one view; frames come only as the clock advances. */
    @Before
    public void layOut() {
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        shown = new View(activity);
        root.addView(shown);
        activity.setContentView(root);
        // One frame lays the root out before any test begins a transition.
        frames(1);
        // The map is fetched once; the first test checks that the same instance comes back after
        // its entries empty.
        running = DelayedTransition.getRunningTransitions();
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Fades the shown view out of the root, then begins another transition: the fade pauses. */
    private Transition fadeOutThenPause() {
        DelayedTransition.beginDelayedTransition(root, new Animator(2));
        root.removeView(shown);
        frames(1);
        // Once the removal is animated, the removed view still has a parent, and its
        // save_overlay_view tag names the view itself.
        assertNotNull(shown.getParent());
        assertSame(shown, shown.getTag(R.id.save_overlay_view));
        Transition fadeOut = running.get(root).get(0);
        DelayedTransition.beginDelayedTransition(root, new Transition());
        // Beginning another transition pauses the fade at once, and the view leaves the overlay.
        assertNull(shown.getParent());
        return fadeOut;
    }

    @Test
    public void clonePlaysAtTheNextFrameWhileTheRunningOnesPause() {
        DelayedTransition.beginDelayedTransition(root, new Animator(1));
        root.addView(new View(activity));
        frames(1);
        Transition first = running.get(root).get(0);
        AutoTransition fadeIn = new AutoTransition();
        fadeIn.addTransition(new Animator(1));

        DelayedTransition.beginDelayedTransition(root, fadeIn);
        // The running transition pauses as soon as the new one begins, before any frame.
        assertTrue(first.running.isPaused());
        View added = new View(activity);
        root.addView(added);
        frames(1);

        assertFalse(DelayedTransition.PENDING_SCENES.contains(root));
        assertFalse(first.running.isPaused());
        // The second entry is not fadeIn itself, so a copy is what runs.
        assertNotSame(fadeIn, running.get(root).get(1));
        assertEquals(0f, added.getAlpha(), 0f);
        // 60 frames of 16 ms, about 960 ms, let both transitions end and leave the root's list
        // empty.
        frames(60);
        assertEquals(1f, added.getAlpha(), 0f);
        assertTrue(running.get(root).isEmpty());
        assertSame(running, DelayedTransition.getRunningTransitions());
    }

    @Test
    public void pendingOrNotLaidOutRootsAreLeftAlone() {
        FrameLayout detached = new FrameLayout(activity);
        DelayedTransition.beginDelayedTransition(detached, new Animator(1));
        assertFalse(DelayedTransition.PENDING_SCENES.contains(detached));

        DelayedTransition.beginDelayedTransition(root, new Animator(1));
        // The root is already pending, so this second call adds nothing: one transition runs, not
        // two.
        DelayedTransition.beginDelayedTransition(root, new Animator(1));
        root.addView(new View(activity));
        frames(1);
        assertEquals(1, running.get(root).size());
    }

    @Test
    public void rootWithACurrentSceneThrows() {
        root.setTag(R.id.transition_current_scene, "scene");
        assertThrows(ClassCastException.class,
                () -> DelayedTransition.beginDelayedTransition(root, new Animator(1)));
    }

    @Test
    public void overlayLeavesOnPauseReturnsOnResumeAndGoesOnceEnded() {
        Transition fadeOut = fadeOutThenPause();
        root.requestLayout();
        // The next frame resumes the fade and puts the view back in the overlay.
        frames(1);
        assertNotNull(shown.getParent());

        frames(60);
        assertNull(shown.getParent());
        assertNull(shown.getTag(R.id.save_overlay_view));
        assertEquals(1f, shown.getAlpha(), 0f);
        assertTrue(fadeOut.listeners.isEmpty());
    }

    @Test
    public void resumeCancelsTheFadeWhenTheViewFoundAParent() {
        Transition fadeOut = fadeOutThenPause();
        FrameLayout other = new FrameLayout(activity);
        other.addView(shown);
        root.requestLayout();
        // Having found another parent while paused, the view is not put back; the fade is
        // cancelled, and its tag and listeners are cleared.
        frames(1);

        assertSame(other, shown.getParent());
        assertNull(shown.getTag(R.id.save_overlay_view));
        assertTrue(fadeOut.listeners.isEmpty());
        assertTrue(running.get(root).isEmpty());
    }
}
