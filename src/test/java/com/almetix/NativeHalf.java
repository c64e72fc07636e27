/*
 * Base class for the app's Robolectric tests; it resets process-wide library state around each
 * test so that every test begins like a cold start. Tests call launch() to get a resumed
 * ControllerActivity and idle() to run posted work, then compare calls with what reached the
 * native side.
 */
package com.almetix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.almetix.client.jni.DeviceManager;
import com.almetix.farmdiary.ControllerActivity;
import com.almetix.plugin.IAPWrapper;
import com.almetix.plugin.ShareWrapper;
import com.almetix.plugin.UserWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The game's native half, which is not here: its methods are Robolectric's no-ops (robolectric.properties
 * instruments their packages), and these shadows print and record each call that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHalf.ShadowDeviceManager.class, NativeHalf.ShadowControllerActivity.class, NativeHalf.ShadowIAPWrapper.class,
        NativeHalf.ShadowShareWrapper.class, NativeHalf.ShadowUserWrapper.class})
public abstract class NativeHalf {
    // Static so that the static shadow methods can append to it; it is shared by every test and
    // emptied before each one.
    public static final List<String> calls = new ArrayList<>();

    // Set by launch() and replaced on each launch; it stays null in tests that never launch.
    protected ActivityController<ControllerActivity> controller;

    /**
     * Robolectric gives each test a new Application but keeps the static state of the lifecycle and
     * startup libraries, and it creates no content provider of the manifest: so each test starts the
     * process as Android does, and ends it.
     */
    @Before
    public void startTheProcess() throws ReflectiveOperationException {
        calls.clear();
        // Clearing the static AppInitializer singleton lets the startup library run its
        // initializers again for this test's Application.
        setField(AppInitializer.class, null, "sInstance", null);
        // Creating the provider runs its onCreate, which is where the startup library discovers
        // and runs the initializers declared in the manifest.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void endTheProcess() throws ReflectiveOperationException {
        // Moves the shared process owner to DESTROYED, so observers registered during this test
        // see the process end.
        LifecycleOwner process = ProcessLifecycleOwner.get();
        ((LifecycleRegistry) process.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Zeroed counters and both sent flags set to true match an owner before any activity has
        // started.
        setField(ProcessLifecycleOwner.class, process, "startedCounter", 0);
        setField(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
        setField(ProcessLifecycleOwner.class, process, "pauseSent", true);
        setField(ProcessLifecycleOwner.class, process, "stopSent", true);
    }

    private static void setField(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds fields of that exact class only and throws NoSuchFieldException
        // if the name is absent, which fails setup.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null owner sets a static field.
        field.set(owner, value);
    }

    /** Launches ControllerActivity, as the task's root, through to resumed. */
    protected ControllerActivity launch() {
        // setup() runs create, start, postCreate and resume, then makes the window visible.
        controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        return controller.get();
    }

    protected static void idle() {
        // Runs every task already due on the main looper without advancing the clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void record(String call) {
        // Printed with a "native: " prefix for reading test output; the list keeps the bare string
        // for comparison.
        System.out.println("native: " + call);
        calls.add(call);
    }

    // Replaces only nativeCallAction; DeviceManager's other methods keep their real code.
    @Implements(DeviceManager.class)
    public static class ShadowDeviceManager {
        @Implementation
        public static void nativeCallAction(String key, String param) {
            record(key + " " + param);
        }
    }

    @Implements(ControllerActivity.class)
    public static class ShadowControllerActivity extends ShadowActivity {
        /**
         * Robolectric routes the native call here because the name and static signature match the
         * real method.
         */
        @Implementation
        public static void nativeCallOnApplicatinStart() {
            record("nativeCallOnApplicatinStart");
        }
    }

    @Implements(IAPWrapper.class)
    public static class ShadowIAPWrapper {
        @Implementation
        public static void nativeOnPayResult(String className, int ret, String msg) {
            // Method name, caller class name, code and message, separated by spaces; AppTest
            // matches this string verbatim.
            record("nativeOnPayResult " + className + " " + ret + " " + msg);
        }
    }

    @Implements(ShareWrapper.class)
    public static class ShadowShareWrapper {
        @Implementation
        public static void nativeOnShareResult(String className, int ret, String msg) {
            record("nativeOnShareResult " + className + " " + ret + " " + msg);
        }
    }

    @Implements(UserWrapper.class)
    public static class ShadowUserWrapper {
        @Implementation
        public static void nativeOnActionResult(String className, int ret, String msg) {
            record("nativeOnActionResult " + className + " " + ret + " " + msg);
        }
    }
}
