package com.almetix.purchase;

import c.c.a.c.a;

public final class PurchasedStateMapper implements a {
    public static final PurchasedStateMapper INSTANCE = new PurchasedStateMapper();

    @Override
    public final Object apply(Object obj) {
        // Input must be a SkuState or the cast throws.
        return BillingDataSource._lambda$isPurchased$1((BillingDataSource.SkuState) obj);
    }
}
