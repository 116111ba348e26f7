// Stands in for the SDK's preference store (SharedPreferences "sdk_store"): the reftag raw
// referrers as a JSON array of [raw referrer, click time] under "raw_referrers", and the preinstall
// location mask under "preinstall_locations".
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class k_2 {
    private final SharedPreferences prefs;

    public k_2(Context context) {
        this.prefs = context.getSharedPreferences("sdk_store", Context.MODE_PRIVATE);
    }

    private JSONArray referrers() {
        try {
            return new JSONArray(prefs.getString("raw_referrers", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private int indexOf(JSONArray referrers, long clickTime, String rawReferrer) {
        for (int i = 0; i < referrers.length(); i++) {
            JSONArray entry = referrers.optJSONArray(i);
            if (entry != null && entry.optString(0).equals(rawReferrer) && entry.optLong(1) == clickTime) {
                return i;
            }
        }
        return -1;
    }

    /** The stored [raw referrer, click time] entry, or null. */
    public JSONArray e(long clickTime, String rawReferrer) {
        JSONArray referrers = referrers();
        int index = indexOf(referrers, clickTime, rawReferrer);
        return index < 0 ? null : referrers.optJSONArray(index);
    }

    public void j(long clickTime, String rawReferrer) {
        JSONArray referrers = referrers();
        int index = indexOf(referrers, clickTime, rawReferrer);
        if (index >= 0) {
            referrers.remove(index);
            prefs.edit().putString("raw_referrers", referrers.toString()).apply();
        }
    }

    public long d() {
        return prefs.getLong("preinstall_locations", 0L);
    }

    public void m(long locations) {
        prefs.edit().putLong("preinstall_locations", locations).apply();
    }
}
