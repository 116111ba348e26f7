// Stands in for the ads API's interstitial adapter type.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
