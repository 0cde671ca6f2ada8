/*
 * Supplies the ad unit ids and whether ads may show. Each id is picked once, when the object
 * initializes, from IS_DEBUG. AD_OPEN is recomputed from premium status on every read.
 */
package com.example.lib_ads.admob

import com.example.lib_ads.SuperAdSp

object AdmobConfig {



    private var IS_DEBUG = false

    val AD_INTERSTITIAL = if (IS_DEBUG) "ca-app-pub-3940256099942544/1033173712" else "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var Native_Ad_Id = if (IS_DEBUG) "ca-app-pub-3940256099942544/2247696110" else "YOUR_NATIVE_AD_UNIT_ID"
        private set
    private val AD_REWARD = if (IS_DEBUG) "ca-app-pub-3940256099942544/5224354917" else "YOUR_NATIVE_AD_UNIT_ID"
    val APP_OPEN = if (IS_DEBUG) "ca-app-pub-3940256099942544/3419835294" else "YOUR_APP_OPEN_AD_UNIT_ID"


    // Ads are shown only to non-premium users
    val AD_OPEN: Boolean
        get() = !SuperAdSp.isPremium()
}
