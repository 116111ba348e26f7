package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Fades the views that stay shown from their start alpha to their alpha now.
 */
public class Fade extends Transition {

    @Override
    void collectFades(ViewGroup sceneRoot, HashMap<View, Float> endAlpha, HashMap<View, float[]> fades) {
        for (Map.Entry<View, Float> view : endAlpha.entrySet()) {
            Float from = startAlpha.get(view.getKey());
            if (from != null && !from.equals(view.getValue())) {
                view.getKey().setAlpha(from);
                fades.put(view.getKey(), new float[] {from, view.getValue()});
            }
        }
    }
}
