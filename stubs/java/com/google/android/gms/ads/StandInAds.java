/*
 * Stand-in for the Google Mobile Ads service (not rebuilt here): this class holds the fills
 * that a test's own call queues. Every ad load takes the next queued fill of its kind; with
 * none queued it fails with ERROR_CODE_NO_FILL, as an unfilled request does.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayDeque;

public final class StandInAds {
    static final ArrayDeque<NativeAd> nativeFills = new ArrayDeque<>();
    static int interstitialFills;
    /** How many interstitials were shown, for a test to read. */
    public static int interstitialsShown;

    private StandInAds() {}

    /** Test hook: the next native ad load is filled with this ad. */
    public static void fillNextNative(NativeAd ad) {
        nativeFills.add(ad);
    }

    /** Test hook: the next interstitial load is filled. */
    public static void fillNextInterstitial() {
        interstitialFills++;
    }

    public static void reset() {
        nativeFills.clear();
        interstitialFills = 0;
        interstitialsShown = 0;
        MobileAds.initialized = false;
    }

    public static void loadInterstitial(Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        boolean filled = interstitialFills > 0;
        if (filled) interstitialFills--;
        post(() -> {
            if (filled) onLoaded.run();
            else onFailed.accept(noFill());
        });
    }

    /** Answers arrive later on the main thread, as the service's do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
