// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package y1;

/** The interstitial's load callback. */
public abstract class b_2 {
    /** Loaded. */
    public void b(a_2 ad) {
    }

    /** Failed. */
    public void a(n1.l_2 loadAdError) {
    }
}
