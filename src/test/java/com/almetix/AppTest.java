/*
 * Drives ControllerActivity through the process lifecycle and checks, through NativeHalf's
 * recorded calls, when the native side hears of an app start and when plugin results reach it.
 */
package com.almetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.almetix.farmdiary.ControllerActivity;
import com.almetix.plugin.IAPWrapper;
import com.almetix.plugin.InterfaceIAP;
import com.almetix.plugin.InterfaceShare;
import com.almetix.plugin.InterfaceUser;
import com.almetix.plugin.ShareWrapper;
import com.almetix.plugin.UserWrapper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppTest extends NativeHalf {

    @Test
    public void eachStartOfTheAppReachesTheNativeSide() {
        ControllerActivity activity = launch();
        assertNotNull(activity._iapController);
        assertNotNull(activity._advertisementController);
        // Launching as task root builds both controllers and reports exactly one start.
        assertEquals(Arrays.asList("nativeCallOnApplicatinStart"), calls);

        controller.pause().stop();
        // The process stops only once no activity has started again for a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Starting again after the process has stopped must report a second start, added after the
        // first.
        controller.start();
        assertEquals(Arrays.asList("nativeCallOnApplicatinStart", "nativeCallOnApplicatinStart"), calls);
    }

    @Test
    public void anActivityThatIsNotTheTaskRootLivesAndDiesWithoutControllers() {
        ControllerActivity root = launch();
        ActivityController<ControllerActivity> other = Robolectric.buildActivity(ControllerActivity.class);
        // Not the task root, so this activity is expected to build no ad controller and to leave
        // _instance on the root.
        shadowOf(other.get()).setIsTaskRoot(false);
        other.setup().pause().stop().destroy();
        assertNull(other.get()._advertisementController);
        assertSame(root, ControllerActivity._instance);
    }

    @Test
    public void pluginResultsReachTheNativeSideOnTheGLThread() {
        launch();
        // Anonymous classes AppTest$1, $2 and $3 are numbered in source order, and their names
        // reach the native side with slashes for dots.
        InterfaceIAP iap = new InterfaceIAP() {};
        IAPWrapper.onPayResult(iap, IAPWrapper.PAYRESULT_CANCEL, "cancelled");
        ShareWrapper.onShareResult(new InterfaceShare() {}, ShareWrapper.SHARERESULT_SUCCESS, "shared");
        UserWrapper.onActionResult(new InterfaceUser() {}, UserWrapper.ACTION_RET_LOGIN_FAILED, "denied");
        // The results are queued for the GL thread, so nothing new is recorded before the main
        // looper runs.
        assertEquals(Arrays.asList("nativeCallOnApplicatinStart"), calls);

        idle();
        // Expected codes are PAYRESULT_CANCEL 2, SHARERESULT_SUCCESS 0 and ACTION_RET_LOGIN_FAILED
        // 1, in the order the results were posted.
        assertEquals(Arrays.asList("nativeCallOnApplicatinStart",
                "nativeOnPayResult com/almetix/AppTest$1 2 cancelled",
                "nativeOnShareResult com/almetix/AppTest$2 0 shared",
                "nativeOnActionResult com/almetix/AppTest$3 1 denied"), calls);
    }
}
