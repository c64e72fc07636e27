// Stand-in for the lifecycle library's Lifecycle, under the obfuscated name that the app uses (no
// registry serves it so). It also keeps the owner's state and observers, as the library's registry
// does.
package c.j;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    /** Lifecycle events. */
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    /** The state that each event leads to: 0 initialized or destroyed, 1 created, 2 started, 3 resumed. */
    private static final int[] STATE_AFTER = {1, 2, 3, 2, 1, 0};
    private static final int STARTED = 2;

    private final k owner;
    private final Map<j, e_2> observers = new LinkedHashMap<>();
    private int state;

    public g(k owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the current state, event by event. */
    public void a(j observer) {
        e_2 adapter = adapterOf(observer);
        observers.put(observer, adapter);
        for (int reached = 0; reached < state; reached++) {
            dispatch(adapter, a.values()[reached]);
        }
    }

    /** Removes an observer: it gets no further events. */
    public void c(j observer) {
        observers.remove(observer);
    }

    /** Moves to the state that the event leads to and hands the event to every observer. */
    public void handleLifecycleEvent(a event) {
        state = STATE_AFTER[event.ordinal()];
        for (e_2 adapter : new ArrayList<>(observers.values())) {
            dispatch(adapter, event);
        }
    }

    public boolean isAtLeastStarted() {
        return state >= STARTED;
    }

    private void dispatch(e_2 adapter, a event) {
        q logger = new q();
        adapter.callMethods(owner, event, false, logger);
        adapter.callMethods(owner, event, true, logger);
    }

    /** The observer itself when it is an adapter, else its generated {@code <class>_LifecycleAdapter}. */
    private static e_2 adapterOf(j observer) {
        if (observer instanceof e_2) {
            return (e_2) observer;
        }
        Class<?> type = observer.getClass();
        try {
            return (e_2) Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
                    .getConstructor(type).newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter for " + type.getName(), e);
        }
    }
}
