/* Stand-in for the Google Mobile Ads service: see StandInAds. Initialising answers at once. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        StandInAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
