/*
 * Tests the AdMob mediation path of AdvertisementController through ControllerActivity's static
 * entry points: initialising from a JSON config, loading, readiness checks, showing each format,
 * and the banner's window. Results are read from the native reports that NativeHalf records and
 * from the controller's ad fields. Several tests rely on idle() letting posted loads finish before
 * an ad counts as ready again.
 */
package com.almetix.platform.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.audio.timestamp.NoOpDependencyProvider;

import com.almetix.NativeHalf;
import com.almetix.farmdiary.ControllerActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdkn;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class AdvertisementTest extends NativeHalf {
    /**
     * One platform entry with five ad unit ids; the empty-id test shows that the first one is the
     * rewarded video's.
     */
    static final String INIT = "[{\"platform\":\"admob_mediation\",\"parameters\":[\"r\",\"i\",\"b\",\"o\",\"ri\"]}]";
    /**
     * Native report of a successful rewarded load: status load, result true and an empty errorMsg.
     */
    static final String LOADED = "videoAdAction {\"status\":\"load\",\"result\":true,\"platform\":\"admob_mediation\",\"errorMsg\":\"\"}";

    private AdvertisementController launchWithAds(String parameters) {
        ControllerActivity activity = launch();
        // Drops the app-start call, so tests see only advertising reports.
        calls.clear();
        ControllerActivity.initAdvertisement(parameters);
        // Lets the loads that init starts complete before the controller is returned.
        idle();
        return activity._advertisementController;
    }

    private List<View> bannerWindows() {
        // The banner is added to the window manager as a window of its own, not to the content
        // view, so it is looked up there.
        ShadowWindowManagerImpl windowManager = Shadow.extract(controller.get().getWindowManager());
        return windowManager.getViews().stream().filter(view -> view instanceof AdView).collect(Collectors.toList());
    }

    @Test
    public void initLoadsEveryFormatAttachesTheBannerAndReports() {
        AdvertisementController ads = launchWithAds(INIT);
        // The init report comes first, then one rewarded load report; the other formats load
        // without any report.
        assertEquals(Arrays.asList(
                "videoAdAction {\"status\":\"init\",\"result\":true,\"platform\":\"admob_mediation\"}", LOADED), calls);
        assertNotNull(ads.mAdmobRewardedVideoAd);
        assertNotNull(ads.mAdmobInterstitialAd);
        assertNotNull(ads.mAdmobAppOpenAd);
        assertNotNull(ads.mAdmobRewardedInterstitialAd);
        // Exactly one banner window, and it is the controller's current AdView.
        assertEquals(Arrays.asList(ads.mAdmobBannerAd), bannerWindows());
    }

    @Test
    public void loadedRewardedVideoIsReadyForAnEmptyArgumentOnly() {
        launchWithAds(INIT);
        calls.clear();
        ControllerActivity.loadAdvertisement("[{\"platform\":\"admob_mediation\"}]");
        idle();
        assertEquals(Arrays.asList(LOADED), calls);
        // An empty argument returns the ready platform's name, while naming the platform returns
        // an empty string.
        assertEquals("admob_mediation", ControllerActivity.isAdvertisementReady(""));
        assertEquals("", ControllerActivity.isAdvertisementReady("admob_mediation"));
    }

    @Test
    public void anEmptyRewardedIdReportsTheLoadFailure() {
        launchWithAds("[{\"platform\":\"admob_mediation\",\"parameters\":[\"\",\"i\",\"b\",\"o\",\"ri\"]}]");
        // With an empty rewarded id, nothing can be ready.
        assertEquals("", ControllerActivity.isAdvertisementReady(""));
        idle();
        String failed = "videoAdAction {\"status\":\"load\",\"result\":false,\"platform\":\"admob_mediation\",\"errorMsg\":\"load fail\"}";
        // After idling the list holds the init report at index 0, whatever it says, then exactly
        // two identical load failures.
        assertEquals(Arrays.asList(calls.get(0), failed, failed), calls);
    }

    @Test
    public void rewardedVideoShowsRewardsAndReports() {
        launchWithAds(INIT);
        calls.clear();
        ControllerActivity.showAdvertisement("{\"platform\":\"admob_mediation\"}");
        // Showing reports "show" at once, with no load report.
        assertEquals(Arrays.asList("videoAdAction {\"status\":\"show\",\"result\":true,\"platform\":\"admob_mediation\"}"), calls);
        // Right after a show, the rewarded video no longer counts as ready.
        assertEquals("", ControllerActivity.isAdvertisementReady(""));
    }

    @Test
    public void interstitialShowsOnceLoadedAndLoadsWhenNotReady() {
        launchWithAds(INIT);
        assertEquals("1", ControllerActivity.isIntersitialAdsReady());
        // Answers are the strings "1" and "0"; the first show spends the loaded interstitial.
        assertEquals("1", ControllerActivity.showIntersitialAds());
        assertEquals("0", ControllerActivity.isIntersitialAdsReady());
        // A show with nothing loaded returns "0" and, per the test name, starts a load that idling
        // completes.
        assertEquals("0", ControllerActivity.showIntersitialAds());
        idle();
        assertEquals("1", ControllerActivity.isIntersitialAdsReady());
    }

    @Test
    public void appOpenAdShowsOnceLoadedAndLoadsWhenNotReady() {
        launchWithAds(INIT);
        assertEquals("1", ControllerActivity.showAppOpenAds());
        // Same pattern as the interstitial: the second show finds nothing, and the load seen after
        // idling follows from it.
        assertEquals("0", ControllerActivity.showAppOpenAds());
        idle();
        assertEquals("1", ControllerActivity.showAppOpenAds());
    }

    @Test
    public void bannerIsReloadedInPlaceRemovedAndAddedAgain() {
        AdvertisementController ads = launchWithAds(INIT);
        View banner = ads.mAdmobBannerAd;
        ControllerActivity.showAdBanner();
        assertEquals(Arrays.asList(banner), bannerWindows());
        // Hiding removes the banner's window entirely rather than making it invisible.
        ControllerActivity.hideAdBanner();
        assertEquals(Arrays.asList(), bannerWindows());
        ControllerActivity.showAdBanner();
        // Showing after a hide builds a new AdView, which becomes the only banner window.
        assertNotSame(banner, ads.mAdmobBannerAd);
        assertEquals(Arrays.asList(ads.mAdmobBannerAd), bannerWindows());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerHeightIsFiftyDpInPixels() {
        launch();
        // The xxhdpi qualifier sets density 3, so a 50dp banner is 50 × 3 = 150 pixels.
        assertEquals("150", ControllerActivity.getAdBannerHeightInPixels());
    }

    @Test
    public void rewardedInterstitialShowsReportsAndLoadsAgain() {
        launchWithAds(INIT);
        calls.clear();
        assertTrue(ControllerActivity.isLoadedRewardedInterstitialAd());
        ControllerActivity.showRewardedInterstitialAd();
        // This report carries no platform field, unlike the rewarded video's report.
        assertEquals(Arrays.asList("rewardInterstitialAdAction {\"status\":\"show\",\"result\":true}"), calls);
        assertEquals(false, ControllerActivity.isLoadedRewardedInterstitialAd());
        idle();
        // Idling completes the reload that the show started, so the ad is ready again.
        assertTrue(ControllerActivity.isLoadedRewardedInterstitialAd());
    }

    @Test
    public void initAdBottomPutsABannerAtTheBottomOfTheContent() {
        ControllerActivity activity = launch();
        activity.initAdBottom();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is the last child added to the content view.
        RelativeLayout bottom = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertSame(activity.adView, bottom.getChildAt(0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.adView.getLayoutParams();
        // A RelativeLayout rule that has been set reads back as RelativeLayout.TRUE, which is -1.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void getAndroidReadsTheAndroidId() {
        ControllerActivity activity = launch();
        // Robolectric's settings store lets the test choose the ANDROID_ID, which getAndroid must
        // return verbatim.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c");
        assertEquals("5f2a9c", AdvertisementController.getAndroid(activity));
    }

    @Test
    public void noOpDependencyProviderGivesEmptyFixedSets() {
        NoOpDependencyProvider provider = new NoOpDependencyProvider(new zzdkn());
        assertTrue(provider.zze(new zzdac()).isEmpty());
        assertTrue(provider.zzf(new zzdac()).isEmpty());
        // The returned sets are empty and unmodifiable, so adding to them throws.
        assertThrows(UnsupportedOperationException.class, () -> provider.zze(new zzdac()).add(null));
    }
}
