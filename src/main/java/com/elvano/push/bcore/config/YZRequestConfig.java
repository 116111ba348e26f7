/*
 * Carries the push listener from YZPushManager.initLocal into LocalPushManager.init; null until
 * setListener runs.
 */
package com.elvano.push.bcore.config;

import com.elvano.push.bcore.listener.YZPushListener;

public class YZRequestConfig {
    private YZPushListener listener;

    public YZPushListener getListener() {
        return listener;
    }

    public void setListener(YZPushListener listener) {
        this.listener = listener;
    }
}
