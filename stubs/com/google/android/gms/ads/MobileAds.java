// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialization completes at once. */
    public static void a(Context context, t1.c_2 listener) {
        listener.a(new t1.b_2());
    }
}
