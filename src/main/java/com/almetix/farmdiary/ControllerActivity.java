/*
 * Main game activity that links native game code to the purchase and ad controllers. Native code
 * calls the public static methods; each checks _instance and forwards to a private instance
 * method. Actions are posted to the UI thread and return at once, while queries run on the
 * caller's thread and return a value. Controller results are packed into JSON and sent back
 * through DeviceManager.nativeCall under a key for each kind of event. Only a task-root instance
 * sets up the controllers and _instance, and it also registers for process-wide start events.
 */
package com.almetix.farmdiary;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.almetix.client.jni.DeviceManager;
import com.almetix.platform.ads.AdvertisementController;
import com.almetix.purchase.PurchaseController;
import com.van.candyhome.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerActivity extends Cocos2dxActivity implements LifecycleObserver {
    /**
     * Null on any instance that is not the task root, because onCreate only builds the controllers
     * there.
     */
    public PurchaseController _iapController;
    public AdvertisementController _advertisementController;

    public static final String TAG = "ControllerActivity";

    /**
     * The instance the static entry points act on. It is set only for a task-root activity and
     * cleared in onDestroy only by that same instance.
     */
    public static ControllerActivity _instance;
    public AdView adView;
    public ImageView mLaunchImageView = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // A second copy launched into an existing task skips all setup, leaving _instance on the
        // first copy and this copy's controllers null; the lifecycle overrides below check for
        // that.
        if (isTaskRoot()) {
            _instance = this;
            _iapController = new PurchaseController(this);

            // mFrameLayout comes from the base activity and is handed over so the ad controller
            // can add its views to the game's layout.
            _advertisementController = new AdvertisementController(this, mFrameLayout, new AdvertisementController.AdvertisementListener() {
                @Override
                public void onLoadResult(boolean result, String platform, String errorMsg) {
                    // Example payload:
                    // {"status":"load","result":false,"platform":"p","errorMsg":"e"}; org.json's
                    // put with a null value drops the key, so a null errorMsg leaves it out.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", "load");
                        data.put("result", result);
                        data.put("platform", platform);
                        data.put("errorMsg", errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Load, init and show results all go to the native side under "videoAdAction",
                    // and "status" tells them apart.
                    onCallbackAdvertisementResult(data.toString());
                }

                @Override
                public void onInitResult(boolean result, String platform) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", "init");
                        data.put("result", result);
                        data.put("platform", platform);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onCallbackAdvertisementResult(data.toString());
                }

                @Override
                public void onShowResult(boolean result, String platform) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", "show");
                        data.put("result", result);
                        data.put("platform", platform);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onCallbackAdvertisementResult(data.toString());
                }

                @Override
                public void onRewardedInterstitialShowResult(boolean result) {
                    // Status is "show" here as well, but with no platform field; the native side
                    // tells this case apart by the separate key used below.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", "show");
                        data.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onCallbackRewardedInterstitialAdResult(data.toString());
                }
            });

            // ON_START from ProcessLifecycleOwner fires when the app as a whole comes to the
            // foreground, not on each activity start, and reaches onApplicationStart through the
            // lifecycle adapter.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    private void _init(final String productlist) {
        // Posting to the UI thread means the static caller returns before the controller runs, so
        // results come back through callbacks, not return values.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _iapController.initIAPs(productlist);
            }
        });
    }

    private void _purchase(final String productid) {
        runOnUiThread(new Runnable() {
            public void run() {
                _iapController.purchase(productid);
            }
        });
    }
    
    private void _initAdvertisementPlatform(final String jsonParam){
        runOnUiThread(new Runnable() {
            public void run() {
                _advertisementController.initAds(jsonParam);
            }
        });
    }

    private void _loadAdvertisementPlatform(final String jsonParam){
        runOnUiThread(new Runnable() {
            public void run() {
                _advertisementController.loadAds(jsonParam);
            }
        });
    }
    
    private void _showAdvertisementPlatform(final String jsonParam){
        runOnUiThread(new Runnable() {
            public void run() {
                _advertisementController.showAds(jsonParam);
            }
        });
    }

    /**
     * The query methods run on the caller's thread and return the controller's answer directly.
     */
    private String _showIntersitialAds() {
        return _advertisementController.showIntersitialAds();
    }

    private String _isIntersitialAdsReady() {
        return _advertisementController.isIntersitialAdsReady();
    }

    private String _showAppOpenAds() {
        return _advertisementController.showAppOpenAds();
    }

    private String _isAdvertisementReady(final String platform){
        return _advertisementController.isAdReady(platform);
    }

    private String _getAdBannerHeightInPixels(){
        // The height is turned into a string because the native side receives string results.
        return _advertisementController.getAdBannerHeightInPixels()+"";
    }

    private void _hideAdBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _advertisementController.hideAdBanner();
            }
        });
    }
    private void _showAdBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _advertisementController.showAdBanner();
            }
        });
    }
    private void _showRewardedInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _advertisementController.showRewardedInterstitialAd();
            }
        });
    }

    private boolean _isLoadedRewardedInterstitialAd() {
        return _advertisementController.isLoadedRewardedInterstitialAd();
    }
    
    /**
     * Static entry points do nothing when no task-root instance is alive.
     */
    public static void initPurchase(String productlist) {
        if (_instance == null) {
            return;
        }
        _instance._init(productlist);
    }

    public static void initAdvertisement(String jsonParam){
        if(_instance == null) {
            return;
        }
        _instance._initAdvertisementPlatform(jsonParam);
    }

    public static void loadAdvertisement(String jsonParam){
        if(_instance == null) {
            return;
        }
        _instance._loadAdvertisementPlatform(jsonParam);
    }

    /**
     * With no instance, isAdvertisementReady returns "", the other string queries return "0", and
     * isLoadedRewardedInterstitialAd returns false.
     */
    public static String isAdvertisementReady(String platform){
        if(_instance == null) {
            return "";
        }
        return _instance._isAdvertisementReady(platform);
    }

    public static String getAdBannerHeightInPixels(){
        if(_instance == null) {
            return "0";
        }
        return _instance._getAdBannerHeightInPixels();
    }

    public static void showAdBanner() {
        if (_instance == null) {
            return;
        }
        _instance._showAdBanner();
    }

    public static void hideAdBanner() {
        if (_instance == null) {
            return;
        }
        _instance._hideAdBanner();
    }
    public static void showRewardedInterstitialAd() {
        if (_instance == null) {
            return;
        }
        _instance._showRewardedInterstitialAd();
    }

    public static boolean isLoadedRewardedInterstitialAd() {
        if (_instance == null) {
            return false;
        }
        return _instance._isLoadedRewardedInterstitialAd();
    }

    public static void showAdvertisement(String jsonParam){
        if(_instance == null) {
            return;
        }
        _instance._showAdvertisementPlatform(jsonParam);
    }

    public static String showAppOpenAds() {
        if (_instance == null) return "0";
        return _instance._showAppOpenAds();
    }
    public static String showIntersitialAds() {
        if (_instance == null) return "0";
        return _instance._showIntersitialAds();
    }

    public static String isIntersitialAdsReady() {
        if (_instance == null) return "0";
        return _instance._isIntersitialAdsReady();
    }

    public static void startPurchase(final String productid) {
        if (_instance == null) {
            return;
        }
        _instance._purchase(productid);
    }
    
    public static native void nativeCallOnApplicatinStart();
    /**
     * Purchase results are sent to the native side under "purchaseAction".
     */
    public static void onPurchaseComplete(String jsonParam) {
        DeviceManager.nativeCall("purchaseAction", jsonParam);
    }
    
    public static void onCallbackAdvertisementResult(String jsonParam){
        DeviceManager.nativeCall("videoAdAction", jsonParam);
    }
    public static void onCallbackRewardedInterstitialAdResult(String jsonParam){
        DeviceManager.nativeCall("rewardInterstitialAdAction", jsonParam);
    }

    /**
     * Called for the process-level ON_START through the registration in onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onApplicationStart() {
        nativeCallOnApplicatinStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null check is needed because instances that are not the task root never build an ad
        // controller.
        if (_advertisementController != null) {
            _advertisementController.onResume();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (_advertisementController != null) {
            _advertisementController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_advertisementController != null) {
            _advertisementController.onDestroy();
        }
        // Only the instance that registered clears the static reference and unregisters;
        // destroying a secondary copy leaves both in place.
        if (_instance == this) {
            _instance = null;
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        }
    }
    
    public void onWindowFocusChanged(boolean b){
        super.onWindowFocusChanged(b);
    }

    private void createLaunchImage() {
        mLaunchImageView = new ImageView(this);
        mLaunchImageView.setScaleType(ImageView.ScaleType.CENTER);
        //创建Drawable变量把图片放到mLaunchImageView中
        Drawable launchImageDrawable = this.getResources().getDrawable(R.drawable.lauching);
        //设置mLaunchImageView显示背景
        mLaunchImageView.setImageDrawable(launchImageDrawable);
        // FIT_XY replaces the CENTER scale type set above, so the launch image is stretched to
        // fill the view.
        mLaunchImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //添加mLaunchImageView到窗体
        mFrameLayout.addView(mLaunchImageView);
        Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Removes the launch image from the layout when the handler receives a message.
                mFrameLayout.removeView(mLaunchImageView);
            }
        };
    }

    /**
     * Builds a banner pinned to the bottom of the window, added over the existing content through
     * addContentView.
     */
    public void initAdBottom() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, 0);
        // The same bottom-aligned, full-width params are used both for the banner inside its
        // RelativeLayout and for the RelativeLayout added to the window.
        layout.addView(adView, params);
        // A default request with no extra targeting; the banner starts loading before its
        // container is attached.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        addContentView(layout, params);
    }
}
