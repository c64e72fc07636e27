/*
 * Wraps Google Mobile Ads (AdMob) for a host that talks to it in JSON strings and hears back
 * through AdvertisementListener. initAds parses the per-platform config, stores five ad unit ids,
 * initializes the SDK, starts loading the rewarded, rewarded interstitial, interstitial and
 * app-open ads, and attaches a banner view to the window. Loaded ads are kept in fields; the show
 * and readiness methods check those fields and, when one is empty, usually start a new load so a
 * later call can succeed. Loads and some shows are posted to the UI thread through an Activity
 * cast of mContext. The two reward flags are reset before each rewarded show and set in the
 * earn-reward callbacks.
 */
package com.almetix.platform.ads;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import game.sdk.ads.callbacks.RewardedFullScreenCallback;
import game.sdk.ads.callbacks.InterstitialFullScreenCallback;
import game.sdk.ads.callbacks.AppOpenFullScreenCallback;
import game.sdk.ads.callbacks.RewardedInterstitialFullScreenCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementController {

    /**
     * Within this class, onLoadResult is raised only by rewarded-ad loads, with platform
     * "admob_mediation" and reason "" on success or "load fail" on failure; onInitResult is raised
     * with true at the end of AdMob setup.
     */
    public interface AdvertisementListener {
        void onLoadResult(boolean result, final String platform, final String reason);
        void onShowResult(boolean hasReward, final String platform);
        void onInitResult(boolean result, final String platform);
        void onRewardedInterstitialShowResult(boolean hasReward);
    }

    /**
     * Cast to Activity for every runOnUiThread and show call, so it must be an Activity; it also
     * supplies the WindowManager that hosts the banner.
     */
    public Context mContext;
    public AdvertisementListener mAdvertisementListener;

    // for Google Admob
    public String mAdmobRewardVideoId;
    public String mAdmobInterstitialId;
    public String mAdmobBannerId;
    public String mAdmobAppOpenAdId;
    public String mAdmobRewardedInterstitialAdId;
    /**
     * A null ad field means nothing is ready to show. Load callbacks set these fields;
     * interstitial, rewarded and rewarded-interstitial failures reset them to null, while an
     * app-open failure leaves the field as it was.
     */
    public AppOpenAd mAdmobAppOpenAd = null;
    public InterstitialAd mAdmobInterstitialAd = null;
    public RewardedInterstitialAd mAdmobRewardedInterstitialAd = null;
    /**
     * Cleared by showRewardedInterstitialAd before showing and set to true only when the user
     * earns the reward.
     */
    public boolean isAdmobRewardedInterstitial;
    public RewardedAd mAdmobRewardedVideoAd = null;
    /**
     * Non-null once the banner view has been added to the window; hideAdBanner removes it and sets
     * this back to null.
     */
    public AdView mAdmobBannerAd;
    /**
     * Cleared by showAds before a rewarded show and set to true in its earn-reward listener.
     */
    public boolean isAdmobRewarded;

    public String mDebugTag = "AdvertisementController";
    public FrameLayout mLayout = null;

    /**
     * Only stores the references; nothing is loaded until initAds is called.
     */
    public AdvertisementController(Context context, FrameLayout layout, AdvertisementListener listener) {
        mContext = context;
        mAdvertisementListener = listener;
        mLayout = layout;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Each load uses a fresh default request with no extra targeting.
     */
    private AdRequest createAdmobAdRequest(){
        return new AdRequest.Builder().build();
    }
    /**
     * The request is built on the calling thread and the load runs on the UI thread, in portrait
     * orientation. A failed load is ignored, so mAdmobAppOpenAd keeps any earlier ad or stays
     * null.
     */
    public void createAndLoadAppOpenAd(){
        AdRequest adRequest = createAdmobAdRequest();

        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppOpenAd.load(
                        mContext, mAdmobAppOpenAdId, adRequest,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AppOpenAd ad) {
                                mAdmobAppOpenAd = ad;
                                // The full-screen callback gets this controller so it can reach
                                // the shared fields.
                                mAdmobAppOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(AdvertisementController.this));
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            }
                        });
            }
        });
    }

    //when show appopen ads
    public String showAppOpenAds(){
        // "1" only means a show was posted to the UI thread, not that the ad appeared. With no ad
        // held, a load starts and "0" is returned, so a later call can succeed.
        if(mAdmobAppOpenAd != null) {
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdmobAppOpenAd.show((Activity)mContext);
                }
            });

            return "1";
        }
        else{
            createAndLoadAppOpenAd();
            Log.d(mDebugTag, "The AppOpenAds wasn't loaded yet.");
        }

        return "0";
    }

    /**
     * Same load pattern as the app-open ad, but a failure logs the message and clears the field.
     */
    public void createAndLoadInterstitialAd(){
        AdRequest adRequest = createAdmobAdRequest();
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load an ad.
                InterstitialAd.load(mContext, mAdmobInterstitialId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd ad) {
                                mAdmobInterstitialAd = ad;
                                Log.i(mDebugTag, "onAdLoaded");
                                mAdmobInterstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(AdvertisementController.this));
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.i(mDebugTag, loadAdError.getMessage());
                                mAdmobInterstitialAd = null;
                            }
                        });
            }
        });
    }

    //when show interstitial ads
    public String showIntersitialAds(){
        // Returns "1" after posting the show, or starts a reload and returns "0" when no
        // interstitial is held.
        if(mAdmobInterstitialAd != null) {
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdmobInterstitialAd.show((Activity)mContext);
                }
            });
            return "1";
        }
        else{
            createAndLoadInterstitialAd();
            Log.d(mDebugTag, "The interstitial wasn't loaded yet.");
        }

        return "0";
    }

    //for admob banner
    public void showAdBanner() {
        // A null or empty banner id, for example when fewer than three parameters were given,
        // makes this do nothing.
        if(mAdmobBannerId != null && !mAdmobBannerId.isEmpty()) {
            // The first call creates the view, loads it and adds it as a panel window at the
            // bottom of the screen. Later calls only request a new ad for the existing view.
            if (mAdmobBannerAd == null) {
                mAdmobBannerAd = new AdView(mContext);
                mAdmobBannerAd.setAdSize(AdSize.BANNER);
                mAdmobBannerAd.setAdUnitId(mAdmobBannerId);

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdmobBannerAd.loadAd(adRequest);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // TYPE_APPLICATION_PANEL places the banner above the activity window.
                // FLAG_NOT_FOCUSABLE keeps key focus on the activity. WRAP_CONTENT with
                // Gravity.BOTTOM docks the banner at the bottom edge.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.BOTTOM;

                WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                manager.addView(mAdmobBannerAd, params);
            } else {
                // initWithPlatform adds the banner view without loading it, so the first
                // showAdBanner after init takes this branch and triggers the first load.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdmobBannerAd.loadAd(adRequest);
            }
        }
    }

    public void hideAdBanner() {
        // After removal the field is nulled, so the next showAdBanner builds and attaches a new
        // view; calling this while no banner exists does nothing.
        if(mAdmobBannerAd != null) {
            WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            manager.removeView(mAdmobBannerAd);
            mAdmobBannerAd = null;
        }
    }

    /**
     * Expects a JSON array of objects with a "platform" key; for example
     * [{"platform":"admob_mediation"}] starts one rewarded-ad load. Malformed JSON prints a stack
     * trace and loads nothing.
     */
    public void loadAds(final String parameters) {
        try {
            JSONArray jsonArray = new JSONArray(parameters);

            int size = jsonArray.length();

            for(int i = 0; i < size; ++i) {
                JSONObject json = jsonArray.optJSONObject(i);
                loadAdsWithPlatform(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Expects a JSON array such as
     * [{"platform":"admob_mediation","parameters":["r","i","b","o","ri"]}], and each entry is
     * handed to initWithPlatform in order. Malformed JSON prints a stack trace and nothing is
     * initialized.
     */
    public void initAds(String parameters) {
        try {
            JSONArray jsonArray = new JSONArray(parameters);

            int size = jsonArray.length();

            for (int i = 0; i < size; ++i) {
                JSONObject json = jsonArray.optJSONObject(i);
                initWithPlatform(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAds(String parameters) {
        try {
            // Only "admob_mediation" acts. "upltv" and any other platform are ignored.
            JSONObject json = new JSONObject(parameters);
            String platform = json.optString("platform");

            if("upltv".equals(platform)) {

            }
            else if("admob_mediation".equals(platform)) {
                // The flag is reset before the show. If no rewarded ad is held, nothing is shown
                // and, unlike isAdReady, no load is started. The show is called on the calling
                // thread, not posted to the UI thread.
                isAdmobRewarded = false;
                if(mAdmobRewardedVideoAd != null) {
                    mAdmobRewardedVideoAd.show((Activity)mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d("TAG", "The user earned the reward.");
                            isAdmobRewarded = true;
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String isAdReady(String parameters) {

        // Only an empty string is checked. Any other input returns "" without starting a load.
        if("".equals(parameters)) {

            if(mAdmobRewardedVideoAd != null) {
                return "admob_mediation";
            }
            else{
                // A miss starts a rewarded load. Its outcome arrives through onLoadResult, and a
                // later poll returns "admob_mediation".
                createAndLoadRewardAd();
            }
        }

        return "";
    }

    public String isIntersitialAdsReady() {

        // A pure check with no reload, unlike showIntersitialAds.
        if(mAdmobInterstitialAd != null) {
            return "1";
        }
        return "0";
    }

    /**
     * This is the only load path that reports to the listener, both on success and on failure.
     */
    private void createAndLoadRewardAd() {
        AdRequest adRequest = createAdmobAdRequest();
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedAd.load(mContext, mAdmobRewardVideoId,
                        adRequest, new RewardedAdLoadCallback(){
                            @Override
                            public void onAdLoaded(@NonNull RewardedAd ad) {
                                mAdmobRewardedVideoAd = ad;
                                Log.e(mDebugTag,"onAdLoaded");

                                // The listener is told before the full-screen callback is
                                // attached.
                                mAdvertisementListener.onLoadResult(true, "admob_mediation", "");
                                mAdmobRewardedVideoAd.setFullScreenContentCallback(new RewardedFullScreenCallback(AdvertisementController.this));
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.e(mDebugTag,String.valueOf(loadAdError.getCode()));
                                mAdmobRewardedVideoAd = null;
                                mAdvertisementListener.onLoadResult(false, "admob_mediation", "load fail");
                            }
                        });
            }
        });
    }

    //reward interstitial
    public void createAndLoadRewardInterstitialAd(){
        // Failure clears the field silently; no listener call is made for this ad type.
        AdRequest adRequest = createAdmobAdRequest();
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedInterstitialAd.load(mContext, mAdmobRewardedInterstitialAdId, adRequest,
                        new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                                mAdmobRewardedInterstitialAd = ad;
                                mAdmobRewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(AdvertisementController.this));
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mAdmobRewardedInterstitialAd = null;
                            }
                        });
            }
        });
    }

    public void showRewardedInterstitialAd(){
        // The flag is reset even when no ad is held. In that case nothing is shown and no load is
        // started.
        isAdmobRewardedInterstitial = false;

        if(mAdmobRewardedInterstitialAd != null) {
            mAdmobRewardedInterstitialAd.show((Activity)mContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("TAG", "The user earned the reward.");
                    isAdmobRewardedInterstitial = true;
                }
            });
        }

    }

    public boolean isLoadedRewardedInterstitialAd(){

        // A miss starts a load, so repeated polling returns true once that load completes.
        if(mAdmobRewardedInterstitialAd != null) {
            return true;
        }
        else{
            createAndLoadRewardInterstitialAd();
        }

        return false;
    }

    private void initWithPlatform(JSONObject json) {
        String platform = json.optString("platform");

        if("upltv".equals(platform)) {

        } else if("admob_mediation".equals(platform)) {

            // Both reward flags start false so stale values from an earlier session do not carry
            // over.
            isAdmobRewarded = false;
            isAdmobRewardedInterstitial = false;

            // Positions map to ids in this order: 0 rewarded, 1 interstitial, 2 banner, 3
            // app-open, 4 rewarded interstitial.
            JSONArray jsonArray = json.optJSONArray("parameters");
            mAdmobRewardVideoId = jsonArray.optString(0);
            mAdmobInterstitialId = jsonArray.optString(1);
            mAdmobBannerId = jsonArray.optString(2);
            mAdmobAppOpenAdId = jsonArray.optString(3);
            mAdmobRewardedInterstitialAdId = jsonArray.optString(4);

            // The SDK is initialized before the four loads below, which are posted to the UI
            // thread and finish asynchronously.
            MobileAds.initialize(mContext);

            createAndLoadRewardAd();
            createAndLoadRewardInterstitialAd();
            createAndLoadInterstitialAd();
            createAndLoadAppOpenAd();

            // The banner is attached here but not loaded; showAdBanner issues its first request.
            if(mAdmobBannerId != null && !mAdmobBannerId.isEmpty()) {
                mAdmobBannerAd = new AdView(mContext);
                mAdmobBannerAd.setAdSize(AdSize.BANNER);
                mAdmobBannerAd.setAdUnitId(mAdmobBannerId);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.BOTTOM;

                WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                manager.addView(mAdmobBannerAd, params);
            }

            // Reported right after the loads are started, not when they finish, so it does not
            // mean any ad is ready.
            mAdvertisementListener.onInitResult(true, "admob_mediation");
        }
    }

    private void loadAdsWithPlatform(JSONObject json) {
        String platform = json.optString("platform");
        // For "admob_mediation", only the rewarded ad is reloaded here.
        if("upltv".equals(platform)) {

        } else if("admob_mediation".equals(platform)) {
            createAndLoadRewardAd();
        }
    }

    public int getAdBannerHeightInPixels() {
        // AdSize.BANNER is 50 dp tall, which this converts using the display density; at density
        // 2.0 that gives 100 pixels.
        return AdSize.BANNER.getHeightInPixels(mContext);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the given context's content resolver. Any Context
     * works, not only an Activity.
     */
    public static String getAndroid(Context activity) {
        return Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
