// Stands in for the Play services API exception, which carries a Status.
package com.google.android.gms.common.api;

public class d_2 extends Exception {
    public final Status status;

    public d_2(Status status) {
        super(status.statusCode + (status.statusMessage == null ? "" : ": " + status.statusMessage));
        this.status = status;
    }
}
