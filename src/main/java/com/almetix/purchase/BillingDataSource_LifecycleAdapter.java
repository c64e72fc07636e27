/*
 * Relays lifecycle events from a lifecycle owner to a BillingDataSource. Only ON_RESUME does
 * anything: it calls resume on the wrapped receiver, and a supplied logger may veto that call.
 */
package com.almetix.purchase;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to {@link BillingDataSource}; found by its class name.
 */
public class BillingDataSource_LifecycleAdapter implements GeneratedAdapter {
    public final BillingDataSource mReceiver;

    public BillingDataSource_LifecycleAdapter(BillingDataSource receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass carries nothing for this receiver, so it exits early.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // With no logger, resume always runs.
            if (!hasLogger || logger.approveCall("resume", 1)) {
                mReceiver.resume();
            }
        }
    }
}
