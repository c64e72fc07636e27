package com.almetix.purchase;

import static org.junit.Assert.assertEquals;

import c.j.g;
import c.j.k;
import c.j.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveEventTest {
    private static class Owner implements k {
        final g lifecycle = new g(this);

        @Override
        public g getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void eachValueReachesOneObserverOnceTheOwnerHasStarted() {
        assertSingleDelivery(new SingleLiveEvent<>());
        assertSingleDelivery(new SingleMediatorLiveEvent<>());
    }

    private void assertSingleDelivery(r<String> event) {
        Owner owner = new Owner();
        List<String> delivered = new ArrayList<>();
        event.observe(owner, delivered::add);
        owner.lifecycle.handleLifecycleEvent(g.a.ON_CREATE);
        event.setValue("while created");
        assertEquals(Arrays.asList(), delivered);

        owner.lifecycle.handleLifecycleEvent(g.a.ON_START);
        event.observe(owner, delivered::add);
        event.setValue("second");
        assertEquals(Arrays.asList("while created", "second"), delivered);
    }
}
