package game.sdk.ads.callbacks;

import com.almetix.platform.ads.AdvertisementController;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * On dismissal clears the rewarded video, so the next readiness call loads a fresh one, and reports
 * whether this show earned the reward.
 */
public class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdvertisementController mController;

    public RewardedFullScreenCallback(AdvertisementController controller) {
        mController = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        mController.mAdmobRewardedVideoAd = null;
        mController.mAdvertisementListener.onShowResult(mController.isAdmobRewarded, "admob_mediation");
    }
}
