// Stands in for the Play services API client handed to the games API calls.
package com.google.android.gms.common.api;

public class f_2 {
}
