/*
 * Loads one MAX native ad into a given container for the splash screen and reports the outcome to
 * a MaxListener.
 */
package com.example.lib_ads.applovin

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * The splash's native ad from AppLovin MAX: the loaded view replaces the container's content.
 */
class MaxNativeSplash {
    private var loader: MaxNativeAdLoader? = null

    fun load(activity: Activity, id: String, adContainer: ViewGroup, listener: MaxListener) {
        // A repeated call destroys the previous loader before making a new one.
        loader?.destroy()
        loader = MaxNativeAdLoader(id, activity).apply {
            setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                    // The container is emptied only once an ad arrives, so its current content
                    // stays when loading fails.
                    adContainer.removeAllViews()
                    adContainer.addView(view)
                    listener.success()
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    listener.failed()
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    listener.onAdClicked()
                }
            })
            loadAd()
        }
    }
}
