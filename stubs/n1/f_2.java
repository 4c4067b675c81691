// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package n1;

/** An ad request. */
public class f_2 {
    /** Its builder. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
