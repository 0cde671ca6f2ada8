/* Stand-in for Google Play Billing (not rebuilt here): answers from StandInPurchases, on the main thread. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient() {}

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always answers OK, posted to the main looper; the real client can fail or later
        // call onBillingServiceDisconnected, which this stub never does.
        main.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        connected = false;
    }

    public boolean isReady() {
        return connected;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        main.post(() -> {
            if (connected) {
                listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), StandInPurchases.of(params.getProductType()));
            } else {
                listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), new java.util.ArrayList<>());
            }
        });
    }

    public static final class Builder {
        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) { return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(); }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
