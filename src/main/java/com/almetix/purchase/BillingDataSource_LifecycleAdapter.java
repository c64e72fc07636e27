package com.almetix.purchase;

import c.j.e_2;
import c.j.g;
import c.j.k;
import c.j.q;

/**
 * Forwards lifecycle events to {@link BillingDataSource}; found by its class name.
 */
public class BillingDataSource_LifecycleAdapter implements e_2 {
    public final BillingDataSource mReceiver;

    public BillingDataSource_LifecycleAdapter(BillingDataSource receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(k owner, g.a event, boolean onAny, q logger) {
        boolean hasLogger = logger != null;
        // Only ON_RESUME is handled; the onAny pass is ignored.
        if (onAny) {
            return;
        }

        if (event == g.a.ON_RESUME) {
            // Without a logger resume always runs; with one, only when its check returns true.
            if (!hasLogger || logger.a("resume", 1)) {
                mReceiver.resume();
            }
        }
    }
}
