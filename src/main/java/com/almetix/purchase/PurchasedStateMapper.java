/*
 * Maps a BillingDataSource.SkuState to whatever BillingDataSource._lambda$isPurchased$1 returns
 * for it, after casting the input.
 */
package com.almetix.purchase;

import androidx.arch.core.util.Function;

public final class PurchasedStateMapper implements Function {
    public static final PurchasedStateMapper INSTANCE = new PurchasedStateMapper();

    @Override
    public final Object apply(Object obj) {
        return BillingDataSource._lambda$isPurchased$1((BillingDataSource.SkuState) obj);
    }
}
