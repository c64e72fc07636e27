package game.sdk.ads.callbacks;

import com.almetix.platform.ads.AdvertisementController;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * On dismissal clears the interstitial, so the next show loads a fresh one.
 */
public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdvertisementController mController;

    public InterstitialFullScreenCallback(AdvertisementController controller) {
        mController = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        mController.mAdmobInterstitialAd = null;
    }
}
