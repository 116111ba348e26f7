// Stands in for a small library Runnable; kind 28 hands a response to the attribution handler.
package com.google.android.gms.internal.play_billing;

import app.task.ResponseData;
import app.task.SdkHandler;

public class z0_2 implements Runnable {
    private final Object target;
    private final Object value;
    private final int kind;

    public z0_2(Object target, boolean flag, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            ((SdkHandler) target).onResponse((ResponseData) value);
        }
    }
}
