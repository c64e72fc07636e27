package game.sdk.ads.callbacks;

import com.almetix.platform.ads.AdvertisementController;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * On dismissal clears the app-open ad, so the next show loads a fresh one.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdvertisementController mController;

    public AppOpenFullScreenCallback(AdvertisementController controller) {
        mController = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        mController.mAdmobAppOpenAd = null;
    }
}
