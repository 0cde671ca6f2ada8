/*
 * Stand-in for the Google Mobile Ads service: see StandInAds. A load fills only when a test's own
 * call queued a fill; a shown ad draws nothing and counts as closed at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    protected InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StandInAds.loadInterstitial(() -> loadCallback.onAdLoaded(new InterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void show(Activity activity) {
        StandInAds.interstitialsShown++;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        FullScreenContentCallback current = callback;
        StandInAds.post(current::onAdDismissedFullScreenContent);
    }
}
