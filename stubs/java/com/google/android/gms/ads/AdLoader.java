/* Stand-in for the Google Mobile Ads service: loads answer from StandInAds (no fill by default). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    public void loadAd(AdRequest request) {
        NativeAd fill = StandInAds.nativeFills.poll();
        StandInAds.post(() -> {
            if (fill != null && builder.onLoaded != null) {
                builder.onLoaded.onNativeAdLoaded(fill);
                if (builder.listener != null) builder.listener.onAdLoaded();
            } else if (builder.listener != null) {
                builder.listener.onAdFailedToLoad(StandInAds.noFill());
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        /**
         * Context and ad unit id are ignored, so every loader takes the same queued fills.
         */
        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { onLoaded = listener; return this; }

        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }

        /**
         * Options are dropped here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
