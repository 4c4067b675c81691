// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package y1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** An interstitial ad. */
public class a_2 {
    /** Loading hands a loaded interstitial to the callback at once. */
    public static void b(Context context, String adUnitId, n1.f_2 request, b_2 callback) {
        callback.b(new a_2());
    }

    /** Showing only logs that it was shown. */
    public void e(Activity activity) {
        Log.d("InterstitialAd", "Interstitial shown over " + activity.getClass().getSimpleName());
    }
}
