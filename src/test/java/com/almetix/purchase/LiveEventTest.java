/*
 * Runs both single-delivery events through a hand-driven lifecycle. It checks that a value set
 * before the owner starts arrives once the owner starts, and that with two observers each later
 * value reaches the list only once.
 */
package com.almetix.purchase;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveEventTest {
    /**
     * Its lifecycle moves only when a test calls handleLifecycleEvent, so the test decides when
     * observers become active.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void eachValueReachesOneObserverOnceTheOwnerHasStarted() {
        assertSingleDelivery(new SingleLiveEvent<>());
        assertSingleDelivery(new SingleMediatorLiveEvent<>());
    }

    private void assertSingleDelivery(MutableLiveData<String> event) {
        Owner owner = new Owner();
        List<String> delivered = new ArrayList<>();
        event.observe(owner, delivered::add);
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        event.setValue("while created");
        assertEquals(Arrays.asList(), delivered);

        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // A second observer adds to the same list, so if both had received a value the list would
        // hold it twice.
        event.observe(owner, delivered::add);
        event.setValue("second");
        assertEquals(Arrays.asList("while created", "second"), delivered);
    }
}
