/*
 * Initializes the Mobile Ads SDK, ignoring its completion callback.
 */
package com.example.lib_ads.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds

object AdmobManager {

    fun initAds(context: Context) {
        MobileAds.initialize(context) { }
    }
}
