// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** An interstitial ad. */
public class InterstitialAd {
    /** Loading hands a loaded interstitial to the callback at once. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Calls back at once, ignoring the request; the SDK loads asynchronously.
        callback.onAdLoaded(new InterstitialAd());
    }

    /** Showing only logs that it was shown. */
    public void show(Activity activity) {
        Log.d("InterstitialAd", "Interstitial shown over " + activity.getClass().getSimpleName());
    }
}
