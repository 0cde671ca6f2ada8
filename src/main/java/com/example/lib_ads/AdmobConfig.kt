/*
 * Central ad settings: an on switch and the ad unit ids, each id picked once, when the object is
 * first used, from AppUtils.isDebug().
 */
package com.example.lib_ads

object AdmobConfig {
    private var IS_DEBUG = AppUtils.isDebug()
    var AD_OPEN = true
        private set
    var Native_Ad_Id = if (IS_DEBUG) "ca-app-pub-3940256099942544/2247696110" else "YOUR_NATIVE_AD_UNIT_ID"
        private set
    val AD_INTERSTITIAL = if (IS_DEBUG) "ca-app-pub-3940256099942544/1033173712" else "YOUR_INTERSTITIAL_AD_UNIT_ID"
    val APP_OPEN = if (IS_DEBUG) "ca-app-pub-3940256099942544/3419835294" else "YOUR_APP_OPEN_AD_UNIT_ID"
}
