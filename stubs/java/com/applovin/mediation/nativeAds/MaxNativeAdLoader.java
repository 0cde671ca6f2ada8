/*
 * Stand-in for the AppLovin MAX ad service (not rebuilt here): a load fills only when a test's
 * own call queued a fill (fillNext); otherwise it fails with no fill, later on the main thread.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private static int fills;
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    /** Test hook: the next load is filled. */
    public static void fillNext() {
        fills++;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        boolean filled = fills > 0;
        if (filled) fills--;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (filled) listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd(adUnitId));
            else listener.onNativeAdLoadFailed(adUnitId, new MaxError());
        });
    }

    public void destroy() { listener = null; }
}
