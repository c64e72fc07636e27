// Stand-in for the lifecycle library's ProcessLifecycleOwner, under the obfuscated name that the app
// uses: the lifecycle of the app as a whole, following the activities of the current Application.
package c.j;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class u implements k, Application.ActivityLifecycleCallbacks {
    public static final u j = new u();

    private Application application;
    private g lifecycle;
    private int started;
    private int resumed;

    /** Starts anew, created, whenever the current Application is another than the one it follows. */
    @Override
    public g getLifecycle() {
        Application current = ActivityThread.currentApplication();
        if (lifecycle == null || current != application) {
            application = current;
            started = 0;
            resumed = 0;
            lifecycle = new g(this);
            lifecycle.handleLifecycleEvent(g.a.ON_CREATE);
            if (current != null) {
                current.registerActivityLifecycleCallbacks(this);
            }
        }
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++started == 1) {
            lifecycle.handleLifecycleEvent(g.a.ON_START);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (++resumed == 1) {
            lifecycle.handleLifecycleEvent(g.a.ON_RESUME);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--resumed == 0) {
            lifecycle.handleLifecycleEvent(g.a.ON_PAUSE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            lifecycle.handleLifecycleEvent(g.a.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
