// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** A banner: an empty view that accepts its request. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the SDK's AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "Banner request accepted");
    }
}
