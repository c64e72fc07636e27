/*
 * Drives the purchase flow through the launched activity against the store stub, which answers
 * unpaid unless a test calls StoreClient.pay, and checks the purchaseAction messages collected in
 * calls.
 */
package com.almetix.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.almetix.NativeHalf;
import com.almetix.farmdiary.ControllerActivity;

import d.a.a.a.StoreClient;
import d.a.a.a.m;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class PurchaseTest extends NativeHalf {

    /**
     * The parameters hold the key and a comma-separated SKU list. idle runs the posted work, and
     * clearing calls leaves only what a test itself causes.
     */
    private ControllerActivity launchWithProducts() {
        ControllerActivity activity = launch();
        ControllerActivity.initPurchase("[{\"parameters\":[\"key\",\"gold,gems\"]}]");
        idle();
        calls.clear();
        return activity;
    }

    @Test
    public void initPurchaseMakesTheBillingDataSourceWithItsSkus() {
        ControllerActivity activity = launchWithProducts();
        BillingDataSource source = activity._iapController.billingDataSource;
        assertEquals("key", source.mKey);
        assertEquals(Arrays.asList("gold", "gems"), source.mAutoConsumeSKUList);
    }

    @Test
    public void theStoreAnswersUnpaidUnlessTheTestPays() {
        launchWithProducts();
        ControllerActivity.startPurchase("{\"productId\":\"gold\"}");
        idle();
        StoreClient.pay("gold");
        ControllerActivity.startPurchase("{\"productId\":\"gold\"}");
        idle();
        // A request that is not JSON adds no message, as the three expected entries show.
        ControllerActivity.startPurchase("not json");
        idle();
        // The paid purchase was consumed, so the store answers unpaid again.
        ControllerActivity.startPurchase("{\"productId\":\"gold\"}");
        idle();
        // State 1 follows each canceled flow and state 0 the paid one, whose consumption lets the
        // store answer unpaid again on the fourth request.
        assertEquals(Arrays.asList("purchaseAction {\"productId\":\"gold\",\"state\":1}",
                "purchaseAction {\"productId\":\"gold\",\"state\":0}",
                "purchaseAction {\"productId\":\"gold\",\"state\":1}"), calls);
    }

    @Test
    public void aPurchaseTheStoreStillHoldsIsHandledOnResume() {
        launchWithProducts();
        // Paid outside any flow, so the store holds the gems purchase and only a query of held
        // purchases can find it.
        StoreClient.pay("gems");
        controller.pause();
        // The process pauses only once no activity has resumed again for a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.resume();
        idle();
        // The message carries only the state, with no productId.
        assertEquals(Arrays.asList("purchaseAction {\"state\":0}"), calls);
    }

    @Test
    public void mappersReadTheProductAndThePurchasedState() throws Exception {
        m product = new m("{\"title\":\"Gold\",\"price\":\"$1\",\"description\":\"A bag\"}");
        assertEquals("Gold", TitleMapper.INSTANCE.apply(product));
        assertEquals("$1", PriceMapper.INSTANCE.apply(product));
        assertEquals("A bag", DescriptionMapper.INSTANCE.apply(product));
        // The acknowledged state maps to true, and a purchase not yet acknowledged maps to false.
        assertEquals(true, PurchasedStateMapper.INSTANCE.apply(BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED));
        assertEquals(false, PurchasedStateMapper.INSTANCE.apply(BillingDataSource.SkuState.SKU_STATE_PURCHASED));
    }
}
