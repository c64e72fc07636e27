// Stand-in for the Google Mobile Ads SDK, which is not here: an ad request; the app sets nothing on
// it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
