// Stand-in for Google Play billing, which is not here: the store's client. It answers unpaid: a
// purchase flow ends with USER_CANCELED and no purchase, unless a test has called pay for that SKU.
// The store holds each paid purchase until it is consumed or acknowledged. Answers come on the main
// thread.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    private static final List<Purchase> held = new ArrayList<>();

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final PurchasesListener listener;

    public StoreClient(Context context, PurchasesListener listener) {
        this.listener = listener;
    }

    /** For tests only: the user pays for the SKU, and the store holds a purchase of it. */
    public static void pay(String sku) {
        held.add(new Purchase(sku));
    }

    /** Answers the listener with the held purchase of the SKU, or USER_CANCELED when there is none. */
    public void launchBillingFlow(Activity activity, String sku) {
        mainThread.post(() -> {
            for (Purchase purchase : held) {
                if (purchase.sku.equals(sku)) {
                    listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
                    return;
                }
            }
            listener.onPurchasesUpdated(USER_CANCELED, null);
        });
    }

    /** Answers with the purchases that the store still holds. */
    public void queryPurchases(PurchasesListener answer) {
        List<Purchase> purchases = new ArrayList<>(held);
        mainThread.post(() -> answer.onPurchasesUpdated(OK, purchases));
    }

    public void consume(Purchase purchase, Runnable done) {
        release(purchase, done);
    }

    public void acknowledge(Purchase purchase, Runnable done) {
        release(purchase, done);
    }

    private void release(Purchase purchase, Runnable done) {
        mainThread.post(() -> {
            held.remove(purchase);
            done.run();
        });
    }
}
