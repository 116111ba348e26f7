// Stand-in for an analytics SDK's flag registry: c supplies a snapshot of the flags set in a.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class e9_2 {
    public static final Map<String, Object> a = new ConcurrentHashMap<>();
    public static final Supplier<Object> c = () -> new HashMap<>(a);
}
