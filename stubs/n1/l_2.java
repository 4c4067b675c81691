// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package n1;

/** An ad load error. */
public class l_2 {
}
