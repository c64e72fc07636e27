// Stand-in for the lifecycle library's MutableLiveData, under the obfuscated name that the app uses.
package c.j;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    private final List<BoundObserver> observers = new ArrayList<>();
    private T value;
    private int version;

    /** The observer gets each new value while the owner is at least started, or when it next starts. */
    public void observe(k owner, s<? super T> observer) {
        BoundObserver bound = new BoundObserver(owner, observer);
        observers.add(bound);
        owner.getLifecycle().a(bound);
    }

    public void setValue(T t) {
        value = t;
        version++;
        for (BoundObserver bound : new ArrayList<>(observers)) {
            bound.considerNotify();
        }
    }

    public boolean hasActiveObservers() {
        for (BoundObserver bound : observers) {
            if (bound.isActive()) {
                return true;
            }
        }
        return false;
    }

    private class BoundObserver implements j, e_2 {
        private final k owner;
        private final s<? super T> observer;
        private int lastVersion;

        BoundObserver(k owner, s<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean isActive() {
            return owner.getLifecycle().isAtLeastStarted();
        }

        void considerNotify() {
            if (isActive() && lastVersion < version) {
                lastVersion = version;
                observer.a(value);
            }
        }

        @Override
        public void callMethods(k source, g.a event, boolean onAny, q logger) {
            if (!onAny) {
                considerNotify();
            }
        }
    }
}
