// Stand-in for the Google Mobile Ads SDK, which is not here: told how a load of a full-screen ad
// ended.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<T> {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Answers on the main thread: an empty ad unit id fails, any other id loads the ad. */
    public void load(String adUnitId, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Empty ad unit id"));
            } else {
                onAdLoaded(ad);
            }
        });
    }
}
