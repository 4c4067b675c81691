// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package t1;

/** Listens for the end of initialization. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
