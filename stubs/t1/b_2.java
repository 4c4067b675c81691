// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package t1;

/** The initialization status. */
public class b_2 {
}
