// Stand-in for the Google Mobile Ads SDK, which is not here: what its full-screen ads share. Nothing
// is drawn: a show is over at once.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback();

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The ad shows, gives its reward when it has a listener for one, and is dismissed. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        callback.onAdShowedFullScreenContent();
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem());
        }
        callback.onAdDismissedFullScreenContent();
    }
}
