/* Stand-in for the Google Mobile Ads service: see StandInAds. */
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
}
