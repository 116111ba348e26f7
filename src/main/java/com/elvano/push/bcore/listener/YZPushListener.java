package com.elvano.push.bcore.listener;

/**
 * Receives each push result: its type and the JSON {"code","msg","data"}.
 */
public interface YZPushListener {
    void onResult(String type, String result);
}
