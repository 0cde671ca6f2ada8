/*
 * Keeps one AppLovin MAX interstitial for the process and sends its events to the MaxListener
 * passed by the latest getInstance call. The SDK listener set in init stamps the display time and
 * reloads after a close or a failed display. It forwards failures, clicks and closes to that
 * shared listener. A show is refused within 10 s of the last display; otherwise it needs AD_OPEN
 * and a ready ad, and without them it reports failure and starts a load.
 */
package com.example.lib_ads.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.example.lib_ads.admob.AdmobConfig

/**
 * The MAX interstitial, one for the app: the first getInstance starts loading; a show needs a
 * loaded ad and at least 10 s since the last one, and a closed ad loads the next.
 */
class MaxInterstitialSingleton private constructor(activity: Activity) {
    private val interstitialAd = MaxInterstitialAd(AD_UNIT_ID, activity)
    /**
     * Stamped on each display; starting at 0 lets the first show pass the 10-second check.
     */
    private var lastShowAdTimeStamp = 0L

    init {
        interstitialAd.setListener(object : MaxAdListener {
            // Nothing is reported for a finished load; success is never called in this class.
            override fun onAdLoaded(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {
                lastShowAdTimeStamp = System.currentTimeMillis()
            }

            // A closed ad loads the next one, so a later show can find one ready.
            override fun onAdHidden(ad: MaxAd) {
                sListener?.onHidden()
                loadInterstitial()
            }

            override fun onAdClicked(ad: MaxAd) {
                sListener?.onAdClicked()
            }

            // A failed load only reports; the next load comes from a show attempt, a close or a
            // display failure.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                sListener?.failed()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                sListener?.failed()
                loadInterstitial()
            }
        })
        loadInterstitial()
    }

    fun loadInterstitial() {
        if (AdmobConfig.AD_OPEN) {
            interstitialAd.loadAd()
        } else {
            sListener?.failed()
        }
    }

    fun showInterstitialNow(): Boolean {
        // e.g. a call 4 000 ms after the last display returns false at once, without telling the
        // listener or loading.
        if (System.currentTimeMillis() - lastShowAdTimeStamp < 10000) return false
        if (AdmobConfig.AD_OPEN && interstitialAd.isReady) {
            interstitialAd.showAd()
            return true
        }
        // Reached when ads are off or none is ready. With AD_OPEN false the listener hears failed
        // twice, here and again inside loadInterstitial.
        sListener?.failed()
        loadInterstitial()
        return false
    }

    companion object {
        const val AD_UNIT_ID = "YOUR_MAX_INTERSTITIAL_ID"
        private var instance: MaxInterstitialSingleton? = null
        /**
         * Shared by the one SDK listener, so each getInstance call, even with null, replaces who
         * hears later events.
         */
        private var sListener: MaxListener? = null

        fun getInstance(activity: Activity?, listener: MaxListener?): MaxInterstitialSingleton {
            sListener = listener
            // The activity is used only on the first call, where null throws; later calls ignore
            // it, and the ad stays made with the first activity.
            return instance ?: MaxInterstitialSingleton(activity!!).also { instance = it }
        }
    }
}
