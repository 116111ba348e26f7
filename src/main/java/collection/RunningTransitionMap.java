package collection;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import transition.Transition;

/**
 * The transitions running on each scene root of a thread.
 */
public class RunningTransitionMap extends HashMap<ViewGroup, ArrayList<Transition>> {

    public RunningTransitionMap(int initialCapacity) {
        super(initialCapacity);
    }
}
