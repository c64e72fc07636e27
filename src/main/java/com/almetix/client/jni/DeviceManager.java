/*
 * Static helpers that the game's native side reaches through this class: opening web and store
 * links, screen and notch queries, network type, uptime and process exit. Most of them get their
 * Context from Cocos2dxActivity.getContext(), so they depend on the game activity having set that
 * context before they are called. Yes/no and numeric answers come back as strings such as "0", "1"
 * or "2", not as booleans or ints. nativeCall is the one route from Java back into native code.
 */
package com.almetix.client.jni;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.almetix.utils.AndroidUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DeviceManager {
    public static String _packageName;
    /**
     * The package that openDownloadUrl pins its market intent to. It is public and mutable, so a
     * caller can change it before opening a store link.
     */
    public static String shopPkg = "com.android.vending";

    /**
     * True when at least one installed activity resolves the intent. openUrl uses it to check
     * whether its explicit browser component exists before it starts that component.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() > 0;
    }
    public static void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pins the intent to one browser component; if that package is absent, isIntentAvailable
        // returns false and the plain intent below is used instead.
        intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
        boolean bIntentIsAvailable = isIntentAvailable(Cocos2dxActivity.getContext(), intent);
        try {
            if (bIntentIsAvailable) {
                Cocos2dxActivity.getContext().startActivity(intent);
            } else {
                // The fallback has no component, so the system picks any handler for the URI; an
                // exception from either startActivity call is caught and printed rather than
                // thrown.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                Cocos2dxActivity.getContext().startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openDownloadUrl(String url) {
        if (url.toLowerCase().contains("details?id=")) {
            String app_name = url.substring(url.indexOf("details?id=")+"details?id=".length());

            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_name));
            // NEW_TASK lets startActivity work even from a non-activity context; unlike openUrl
            // there is no availability check or catch here, so a missing store package makes
            // startActivity throw to the caller.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setPackage(shopPkg);

            Cocos2dxActivity.getContext().startActivity(marketIntent);
        } else {
            openUrl(url);
        }
    }

    /**
     * The key chooses the native action and param carries its JSON payload; ControllerActivity
     * uses the keys "purchaseAction", "videoAdAction" and "rewardInterstitialAdAction".
     */
    public static void nativeCall(String key, String param){
        nativeCallAction(key, param);
    }
    public native static void nativeCallAction(String key, String param);

    private String get_packageName() {
        if (TextUtils.isEmpty(_packageName)) {
            _packageName = Cocos2dxActivity.getContext().getPackageName();
        }
        return _packageName;
    }
    /**
     * getSize leaves out system decorations such as a navigation bar, so this can be smaller than
     * getRealScreenHeight on the same device.
     */
    public static int getAppUsableScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // From API 17, getRealSize gives the full panel; older releases try the hidden
        // getRawWidth/getRawHeight by reflection, and if that fails size stays (0,0) and 0 is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            }
        }
        return size.y;
    }
    public static boolean hasNotchInOppo(Context context){
        // A device-specific system feature flag, read through PackageManager with no reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断 vivo 是否有刘海屏
     */
    public static boolean hasNotchInVivo(Context context){
        try {
            ClassLoader cl=context.getClassLoader();
            // The class exists only on some vendor builds; on others loadClass throws, the catch
            // prints it, and the method returns false.
            Class ftFeature=cl.loadClass("android.util.FtFeature");
            Method[] methods=ftFeature.getDeclaredMethods();
            if(methods==null){
                return false;
            }
            for(int i=0;i<methods.length;i++){
                Method method=methods[i];
                if(method!=null){
                    if(method.getName().equalsIgnoreCase("isFeatureSupport")){
                        // Only the first declared method whose name matches, ignoring case, is
                        // invoked, with the argument 0x20; passing the Class object as the
                        // receiver works for a static method.
                        return (boolean) method.invoke(ftFeature,0x20);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
    public static boolean hasNotchInHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Reflective lookup of a vendor utility class; any failure, whether the class is
            // missing or the call fails, leaves ret false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get != null) {
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String isIphoneX() {
        String ret = "0";
        Context maContext = Cocos2dxActivity.getContext();
        // Checks run in order and stop at the first true; "1" means any one of them reported a
        // notch.
        if (hasNotchInVivo(maContext) || hasNotchInOppo(maContext) || hasNotchInHuawei(maContext)) {
            ret = "1";
        }
        return ret;
    }

    public static String getSafeBottomMarginInPixels(){
        // A fixed "0": no bottom margin is measured on this platform.
        return "0";
    }

    public static String getNetworkStatus(){
        // Maps the connection type to a code: TYPE_WIFI gives "1", TYPE_MOBILE gives "2", and any
        // other value, including no connection, gives "0".
        int type = AndroidUtil.getNetworkStatus(Cocos2dxActivity.getContext());
        String network;
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                network = "1";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                network = "2";
                break;
            default:
                network = "0";
                break;
        }

        return network;
    }

    public static String getCpuTime(){
        // Whole seconds since boot, counting deep sleep; integer division drops the remainder, so
        // 12345678 ms becomes "12345".
        return (SystemClock.elapsedRealtime()/1000L)+"";
    }
    
    public static void exit() {
        Log.e("DeviceManager", "============= exit() ================"+Cocos2dxActivity.getContext());
        ((Activity)Cocos2dxActivity.getContext()).finish();
        
        // Killing the process right after finish ends both the Java and native state, so the next
        // launch starts from scratch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
