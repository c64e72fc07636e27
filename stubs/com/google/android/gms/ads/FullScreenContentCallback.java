// Stand-in for the Google Mobile Ads SDK, which is not here: told when a full-screen ad shows and is
// dismissed.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
