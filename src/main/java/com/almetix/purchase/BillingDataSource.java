package com.almetix.purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import d.a.a.a.Purchase;
import d.a.a.a.StoreClient;

import java.util.List;

/**
 * The app's one link to the store. Each answer of the store is reported through
 * getBillingPurchaseResult() as the billing response code, 0 once a purchase has gone through.
 */
public class BillingDataSource implements LifecycleObserver, StoreClient.PurchasesListener {
    public static final String TAG = "BillingDataSource";

    public enum SkuState {
        SKU_STATE_UNPURCHASED, SKU_STATE_PENDING, SKU_STATE_PURCHASED, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private static BillingDataSource sInstance;

    public final Context mApplication;
    public final String mKey;
    public final List<String> mAutoConsumeSKUList;
    public final StoreClient mStoreClient;
    public final SingleLiveEvent<Integer> mBillingPurchaseResult = new SingleLiveEvent<>();

    private BillingDataSource(Context application, String key, List<String> autoConsumeSKUList) {
        mApplication = application;
        mKey = key;
        mAutoConsumeSKUList = autoConsumeSKUList;
        mStoreClient = new StoreClient(application, this);
    }

    /**
     * One instance for the app: a new one only for another Application.
     */
    public static BillingDataSource getInstance(Context context, String key, List<String> inappSKUList,
            List<String> subscriptionSKUList, List<String> autoConsumeSKUList) {
        Context application = context.getApplicationContext();
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new BillingDataSource(application, key, autoConsumeSKUList);
        }
        return sInstance;
    }

    public SingleLiveEvent<Integer> getBillingPurchaseResult() {
        return mBillingPurchaseResult;
    }

    public void launchBillingFlow(Activity activity, String sku) {
        mStoreClient.launchBillingFlow(activity, sku);
    }

    /**
     * Called on ON_RESUME: handles the purchases that the store still holds.
     */
    public void resume() {
        mStoreClient.queryPurchases(this);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode != StoreClient.OK) {
            Log.d(TAG, "Billing response " + responseCode);
            mBillingPurchaseResult.setValue(responseCode);
            return;
        }
        for (Purchase purchase : purchases) {
            // Auto-consumed SKUs can be bought again; any other purchase is only acknowledged.
            Runnable reportPaid = () -> mBillingPurchaseResult.setValue(StoreClient.OK);
            if (mAutoConsumeSKUList.contains(purchase.sku)) {
                mStoreClient.consume(purchase, reportPaid);
            } else {
                mStoreClient.acknowledge(purchase, reportPaid);
            }
        }
    }

    public static boolean _lambda$isPurchased$1(SkuState skuState) {
        return skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
    }
}
