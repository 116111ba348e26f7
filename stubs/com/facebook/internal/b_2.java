// Stands in for the install-referrer connection request: the package asked about and the fetcher
// that made it.
package com.facebook.internal;

import measurement.ReferrerFetcher;

public class b_2 {
    public final String c;
    public final ReferrerFetcher d;

    public b_2(String packageName, ReferrerFetcher fetcher) {
        this.c = packageName;
        this.d = fetcher;
    }
}
