// Stands in for the Play services call status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Holds plain public fields, where Play services' Status exposes them through getters.
 */
public class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;
    public final Object connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }
}
