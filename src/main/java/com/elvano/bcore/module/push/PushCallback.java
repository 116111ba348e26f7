package com.elvano.bcore.module.push;

import android.util.Log;

/**
 * Hands each push result to the game. The engine that carries it into the game's script is not
 * part of this app, so the result goes to the module's log under the tag "PushCallback".
 */
public class PushCallback {
    private static final PushCallback instance = new PushCallback();

    public static PushCallback getInstance() {
        return instance;
    }

    public void normalCallback(String type, String result) {
        Log.i("PushCallback", type + " " + result);
    }
}
