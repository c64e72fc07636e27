package com.almetix.farmdiary;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ControllerActivity_LifecycleAdapter implements GeneratedAdapter {
    public final ControllerActivity mReceiver;

    public ControllerActivity_LifecycleAdapter(ControllerActivity receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Only ON_START is handled, and onAny calls return at once. With a logger, onApplicationStart
     * runs only when logger.approveCall("onApplicationStart", 1) returns true.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onApplicationStart", 1)) {
                mReceiver.onApplicationStart();
            }
        }
    }
}
