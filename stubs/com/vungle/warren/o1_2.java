// Stand-in for an ad SDK's session tracker: one per process, it records the events handed to it.
package com.vungle.warren;

import com.vungle.warren.model.p_2;

import java.util.ArrayList;
import java.util.List;

public class o1_2 {
    private static final o1_2 INSTANCE = new o1_2();

    /** The events received, oldest first. */
    public final List<p_2> c = new ArrayList<>();

    public static o1_2 b() {
        return INSTANCE;
    }

    public synchronized void a(p_2 event) {
        c.add(event);
    }
}
