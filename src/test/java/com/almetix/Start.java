package com.almetix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.almetix.client.jni.DeviceManager;
import com.almetix.farmdiary.ControllerActivity;
import com.almetix.platform.ads.AdvertisementController;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (see README): the launcher intent that the manifest gives this package launches its
 * activity under Robolectric. Then each call in the system property "calls" ("name(arguments)", the
 * calls separated by ";", the arguments by ",") runs as the native half would make it, on a method of
 * ControllerActivity, DeviceManager or AdvertisementController; a Context parameter gets the activity.
 * What each call returns, and what reaches the native side, is printed.
 */
public class Start extends NativeHalf {
    private static final Class<?>[] CALLED = {ControllerActivity.class, DeviceManager.class, AdvertisementController.class};

    @Test
    public void start() throws Exception {
        Context application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        System.out.println("launching " + launcher.getComponent().getClassName());
        Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launched, launcher).setup().get();

        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String name = call.substring(0, call.indexOf('(')).trim();
            String argument = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
            Method method = find(name);
            Class<?>[] types = method.getParameterTypes();
            String[] strings = argument.split(",", (int) Arrays.stream(types).filter(String.class::equals).count());
            Object[] arguments = new Object[types.length];
            for (int i = 0, next = 0; i < types.length; i++) {
                arguments[i] = types[i] == String.class ? strings[next++].trim() : activity;
            }
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, arguments);
            idle();
            System.out.println(name + " -> " + result);
        }
    }

    private static Method find(String name) throws NoSuchMethodException {
        for (Class<?> type : CALLED) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name)) {
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
