// Stand-in for a holder of outlined SDK helper code (not the named vendor's code): building a
// session event's payload and handing it on. Keys stay opaque (sc.a_2).
package com.huawei.hms.activity;

import com.google.gson.JsonObject;
import com.vungle.warren.model.p_2;
import com.vungle.warren.o1_2;

public class a_2 {

    /** Writes the event id under name and returns the opaque key numbered keyId. */
    public static String f(int eventId, JsonObject payload, String name, int keyId) {
        payload.addProperty(name, eventId);
        return sc.a_2.c(keyId);
    }

    /** Stamps the event's time under key and hands the event to the tracker. */
    public static void p(JsonObject payload, String key, o1_2 tracker, p_2 event) {
        payload.addProperty(key, System.currentTimeMillis());
        tracker.a(event);
    }
}
