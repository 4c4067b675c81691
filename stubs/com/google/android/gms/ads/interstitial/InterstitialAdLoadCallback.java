// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** The interstitial's load callback. */
public abstract class InterstitialAdLoadCallback {
    /** Loaded. */
    public void onAdLoaded(InterstitialAd ad) {
    }

    /** Failed. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
