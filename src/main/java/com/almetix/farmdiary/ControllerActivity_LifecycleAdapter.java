package com.almetix.farmdiary;

import c.j.e_2;
import c.j.g;
import c.j.k;
import c.j.q;

public class ControllerActivity_LifecycleAdapter implements e_2 {
    public final ControllerActivity mReceiver;

    public ControllerActivity_LifecycleAdapter(ControllerActivity receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Only ON_START is handled, and onAny calls return at once. With a logger, onApplicationStart
     * runs only when logger.a("onApplicationStart", 1) returns true.
     */
    @Override
    public void callMethods(k owner, g.a event, boolean onAny, q logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == g.a.ON_START) {
            if (!hasLogger || logger.a("onApplicationStart", 1)) {
                mReceiver.onApplicationStart();
            }
        }
    }
}
