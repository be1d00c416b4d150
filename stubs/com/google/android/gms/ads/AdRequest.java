// Stand-in for Google Mobile Ads' AdRequest: there is no ad network here; a request carries nothing
// and only exists so that loadAd calls have something to pass.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code given to every failed load: the request was fine but no ad came back. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
