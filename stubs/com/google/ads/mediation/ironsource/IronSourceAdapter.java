// Stands in for the ad mediation adapter of one ad network; b is its interstitial listener.
package com.google.ads.mediation.ironsource;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class IronSourceAdapter implements MediationInterstitialAdapter {
    public MediationInterstitialListener b;
}
