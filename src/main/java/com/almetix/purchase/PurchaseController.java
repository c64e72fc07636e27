/*
 * Connects in-app purchases to BillingDataSource. initIAPs parses the key and SKU list and calls
 * initWithKey, which creates the data source and subscribes to its purchase results. purchase
 * records the SKU in mSku and starts a billing flow, and each result goes back as JSON to
 * ControllerActivity.onPurchaseComplete.
 */
package com.almetix.purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.almetix.farmdiary.ControllerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseController {
    /**
     * False by default and gates only LogD; LogE always logs.
     */
    public static boolean bDebug;
    public static final String TAG = "PurchaseController";
    public Context mContext;
    public String mSku;
    public static final int RC_REQUEST = 10001;
    public List<String> mAutoConsumeSKUList = new ArrayList<>();
    public List<String> mInappSKUList = new ArrayList<>();
    public List<String> mSubscriptionSKUList = new ArrayList<>();
    public BillingDataSource billingDataSource;

    public PurchaseController(Context context) {
        mContext = context;
    }

    public static void LogD(String msg) {
        if (bDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void LogE(String msg, Exception e) {
        Log.e(TAG, msg, e);
        e.printStackTrace();
    }

    private Activity getActivity() {
        return (Activity) mContext;
    }
    private Context getContext() {
        return mContext;
    }
    public void initWithKey(String key) {
        Log.d(TAG, "Creating BillingDataSource.");
        billingDataSource = BillingDataSource.getInstance(getContext(), key, mInappSKUList, mSubscriptionSKUList, mAutoConsumeSKUList);

        // The observer is tied to the whole process lifetime rather than one activity, and each
        // state it receives is passed to onCallbackPurchaseResult.
        billingDataSource.getBillingPurchaseResult().observe(ProcessLifecycleOwner.get(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                onCallbackPurchaseResult(state, "");
            }
        });
        // Registering the data source lets the process ON_RESUME event reach its resume method.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(billingDataSource);
    }

    public void initIAPs(String iapInitMsg) {
        try {
            // Expects a JSON array whose first object holds "parameters": [key, "sku1,sku2"]; for
            // example "a,b" adds a and b to mInappSKUList.
            JSONArray jsonArray = new JSONArray(iapInitMsg);
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            JSONArray parameters = jsonObject.getJSONArray("parameters");
            String key = parameters.optString(0);
            String skuList = parameters.optString(1);
            if (null != skuList && !skuList.isEmpty()) {
                String[] array = skuList.split(",");
                for (String item : array)
                {
                    mInappSKUList.add(item);
                }
            }
            // This aliases rather than copies: both fields now refer to one list, so every in-app
            // SKU is also auto-consumed.
            mAutoConsumeSKUList = mInappSKUList;

            initWithKey(key);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onCallbackPurchaseResult(int errorCode, String productId) {
        JSONObject resultJson = new JSONObject();
        try {
            // The product ID comes from mSku, set by the last purchase call, not from the
            // productId argument.
            resultJson.put("productId", mSku);
            resultJson.put("state", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ControllerActivity.onPurchaseComplete(resultJson.toString());
    }

    public void purchase(String purchaseMsg) {
        try {
            JSONObject purchaseObj = new JSONObject(purchaseMsg);
            mSku = purchaseObj.optString("productId");
            // Needs initWithKey to have run first, and mContext must be an Activity for the cast
            // in getActivity.
            billingDataSource.launchBillingFlow(getActivity(), mSku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
