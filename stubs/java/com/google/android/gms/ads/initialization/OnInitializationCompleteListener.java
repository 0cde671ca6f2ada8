/* Stand-in for the Google Mobile Ads service: see StandInAds. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
