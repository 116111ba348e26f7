// Stands in for the ad SDK's response dispatcher: holds the attribution handler weakly and logs
// each response's JSON before it is handed on.
package com.vungle.warren.utility;

import android.util.Log;

import app.task.ResponseData;
import app.task.SdkHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class q_2 {
    public final WeakReference<SdkHandler> b;
    public JSONObject lastJson;

    public q_2(SdkHandler handler) {
        this.b = new WeakReference<>(handler);
    }

    public void a(SdkHandler handler, ResponseData response) {
        lastJson = response.jsonResponse;
        Log.d("ResponseDispatcher", handler + " got " + lastJson);
    }
}
