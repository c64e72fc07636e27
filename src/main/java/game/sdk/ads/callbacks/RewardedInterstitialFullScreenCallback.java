package game.sdk.ads.callbacks;

import com.almetix.platform.ads.AdvertisementController;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * On dismissal clears the rewarded interstitial, so the next readiness call loads a fresh one, and
 * reports whether this show earned the reward.
 */
public class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdvertisementController mController;

    public RewardedInterstitialFullScreenCallback(AdvertisementController controller) {
        mController = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        mController.mAdmobRewardedInterstitialAd = null;
        mController.mAdvertisementListener.onRewardedInterstitialShowResult(mController.isAdmobRewardedInterstitial);
    }
}
