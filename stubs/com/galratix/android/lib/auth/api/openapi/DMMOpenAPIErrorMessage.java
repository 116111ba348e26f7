// Stand-in for the sign-in library's open API error codes.
package com.galratix.android.lib.auth.api.openapi;

public enum DMMOpenAPIErrorMessage {
    E210001, E210002, E210003, E210004, E210005, E210006, E210007, E210008, E210009, E210010, E210011,
    E210012, E210013, E210017, E210018, E210019
}
