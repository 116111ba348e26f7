// Stand-in for an ad SDK's session event: its id and JSON payload.
package com.vungle.warren.model;

import com.google.gson.JsonObject;

public class p_2 {
    public int a;
    public JsonObject c;
}
