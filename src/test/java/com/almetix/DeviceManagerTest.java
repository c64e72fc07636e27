/*
 * Exercises the static DeviceManager calls that the native side makes: opening links, device and
 * network queries, the clock and exit. Where a call needs a running activity, the test launches
 * ControllerActivity first. Effects are read through Robolectric shadows or through NativeHalf's
 * recorded calls.
 */
package com.almetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.os.SystemClock;

import com.almetix.client.jni.DeviceManager;
import com.almetix.farmdiary.ControllerActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;

public class DeviceManagerTest extends NativeHalf {
    /**
     * Activity registered as the stock browser, so that openUrl can find it and target it.
     */
    static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");

    @Test
    public void openUrlPrefersTheStockBrowserAndFallsBackToAnyViewer() throws Exception {
        ShadowActivity activity = shadowOf(launch());
        DeviceManager.openUrl("https://example.com/news");
        Intent fallback = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals("https://example.com/news", fallback.getDataString());
        // No browser is installed yet, so the intent names no component and any viewer may take
        // it.
        assertNull(fallback.getComponent());

        ShadowPackageManager packages = shadowOf(controller.get().getPackageManager());
        packages.addActivityIfNotPresent(BROWSER);
        IntentFilter browsable = new IntentFilter(Intent.ACTION_VIEW);
        browsable.addCategory(Intent.CATEGORY_DEFAULT);
        browsable.addDataScheme("https");
        // The filter must match VIEW with an https scheme and the default category; otherwise
        // implicit resolution would skip this activity.
        packages.addIntentFilterForActivity(BROWSER, browsable);
        DeviceManager.openUrl("https://example.com/news");
        assertEquals(BROWSER, activity.getNextStartedActivity().getComponent());
    }

    @Test
    public void openDownloadUrlOpensTheNamedAppsStorePage() {
        ShadowActivity activity = shadowOf(launch());
        DeviceManager.openDownloadUrl("https://play.google.com/store/apps/details?id=com.example.other");
        Intent market = activity.getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        DeviceManager.openDownloadUrl("https://example.com/download");
        // A link without that form is opened unchanged.
        assertEquals("https://example.com/download", activity.getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeCallReachesTheNativeSide() {
        DeviceManager.nativeCall("shareAction", "{\"ok\":true}");
        // Key and parameter reach nativeCallAction unchanged and are recorded as "key param".
        assertEquals(Arrays.asList("shareAction {\"ok\":true}"), calls);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenHeightsAreThoseOfTheDisplay() {
        // The qualifiers give a 640dp tall screen at xhdpi, twice the base density, so both
        // heights are 640 × 2 = 1280 pixels.
        ControllerActivity activity = launch();
        assertEquals(1280, DeviceManager.getAppUsableScreenHeight(activity));
        assertEquals(1280, DeviceManager.getRealScreenHeight(activity));
    }

    @Test
    public void isIphoneXWhenTheDeviceDeclaresANotch() {
        launch();
        assertEquals("0", DeviceManager.isIphoneX());
        // Declaring this system feature is what flips the answer from "0" to "1".
        shadowOf(controller.get().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals("1", DeviceManager.isIphoneX());
        // The bottom safe margin stays "0" even with the feature declared.
        assertEquals("0", DeviceManager.getSafeBottomMarginInPixels());
    }

    @Test
    public void networkStatusTellsWifiFromMobileAndNone() {
        ControllerActivity activity = launch();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, true));
        assertEquals("1", DeviceManager.getNetworkStatus());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        assertEquals("2", DeviceManager.getNetworkStatus());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, false));
        // A Wi-Fi network that is not connected counts as none, just like the missing network
        // below.
        assertEquals("0", DeviceManager.getNetworkStatus());
        connectivity.setActiveNetworkInfo(null);
        assertEquals("0", DeviceManager.getNetworkStatus());
    }

    /**
     * Builds a NetworkInfo whose detailed state and connected flag agree, so that only the type
     * differs between cases.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    @Test
    public void cpuTimeIsWholeSecondsSinceBoot() {
        // Moves the clock so that elapsedRealtime reads 12,345,678 ms; whole seconds truncate this
        // to 12345, where rounding would give 12346.
        ShadowSystemClock.advanceBy(Duration.ofMillis(12_345_678 - SystemClock.elapsedRealtime()));
        assertEquals("12345", DeviceManager.getCpuTime());
    }

    @Test
    public void exitFinishesTheActivityAndKillsTheProcess() {
        ControllerActivity activity = launch();
        DeviceManager.exit();
        assertTrue(activity.isFinishing());
        // Robolectric's process shadow records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
