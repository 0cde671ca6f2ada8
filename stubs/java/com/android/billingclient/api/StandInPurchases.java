/*
 * Stand-in for Google Play Billing (not rebuilt here): the purchases the "store" holds. It holds
 * none, so every query answers unpaid; only a test's own call (add) puts a purchase here.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StandInPurchases {
    private static final List<Purchase> subs = new ArrayList<>();

    private StandInPurchases() {}

    /** Test hook: the store holds this active subscription. */
    public static void addSubscription(Purchase purchase) {
        subs.add(purchase);
    }

    public static void clear() {
        subs.clear();
    }

    static List<Purchase> of(String productType) {
        return BillingClient.ProductType.SUBS.equals(productType) ? new ArrayList<>(subs) : new ArrayList<>();
    }
}
