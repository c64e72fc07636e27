package com.almetix.purchase;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p/>
 * This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 * <p/>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleMediatorLiveEvent<T> extends MediatorLiveData<T> {
    public static final String TAG = "SingleMediatorLiveEvent";

    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Extra observers are still registered but will not receive values.
        if (hasActiveObservers()) {
            Log.w(TAG,
                    "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, t -> {
            // Only the first wrapper to clear the flag forwards the value; other observers get
            // nothing.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set the flag first, because super.setValue may notify observers at once.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    public void call() {
        setValue(null);
    }
}
