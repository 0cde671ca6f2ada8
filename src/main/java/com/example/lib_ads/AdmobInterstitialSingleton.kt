/*
 * Keeps one interstitial ad in companion state and reloads after the held ad closes or fails to
 * show. getInstance stores the activity and listener that loads, shows and later SDK callbacks all
 * read. It creates the instance on its first call, and that instance's init starts the first load.
 * A failed load reports failed() and sets mError, which the next show call clears before it
 * reloads.
 */
package com.example.lib_ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobInterstitialSingleton private constructor() {

    /**
     * Set only by a failed load and read and cleared by showInterstitialNow; no successful load
     * resets it.
     */
    private var mError = false
    fun setCurrentAdShowTime(lastShowAdTimeStamp: Long) {
        Companion.lastShowAdTimeStamp = lastShowAdTimeStamp
    }

    fun loadInterstitial() {
        Log.e("AdmobInterstitial", " loadInterstitial ")
        // With ads switched off nothing loads and the listener hears failed() at once.
        if (!AdmobConfig.AD_OPEN) {
            if (sAdmobListener != null) {
                sAdmobListener!!.failed()
            }
            return
        }

        val adRequest = AdRequest.Builder().build()

        // With no activity stored nothing is requested and no callback fires, so the listener is
        // never told.
        if (sContext != null) InterstitialAd.load(sContext as Activity,
            AdmobConfig.AD_INTERSTITIAL,
            adRequest,
            object : InterstitialAdLoadCallback() {


                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)

                    mInterstitialAd = interstitialAd
                    if (mInterstitialAd != null) {

                        mInterstitialAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {


                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    mInterstitialAd = null
                                    // The broken ad is dropped and a fresh load starts before the
                                    // listener hears failed().
                                    loadInterstitial()
                                    sAdmobListener?.failed()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    setLastShowAdTimeStamp(System.currentTimeMillis())
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    // An ad shows once: it is dropped, and the next load starts
                                    // before the listener hears of the close.
                                    mInterstitialAd = null
                                    loadInterstitial()
                                    sAdmobListener?.onAdClosed()
                                    Log.e("AdmobInterstitial", " close Interstitial ")

                                }


                                override fun onAdImpression() {
                                    super.onAdImpression()
                                }

                            }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // No retry here: the failure is remembered so that the next
                    // showInterstitialNow call reloads.
                    mError = true
                    sAdmobListener?.failed()
                }
            })
    }

    /**
     * Returns false when no ad was there to show (failed() has fired) or the last load had failed.
     */
    fun showInterstitialNow(): Boolean {
        System.currentTimeMillis()
        // result turns false on either path below, and hasAd keeps the listener from hearing
        // failed() twice in one call.
        var result = true
        var hasAd = true
        if (mInterstitialAd != null) {
            if (sContext != null && mInterstitialAd != null) mInterstitialAd!!.show(sContext as Activity)
            Log.e("AdmobInterstitial", " show Interstitial ")

        } else {
            Log.e("AdmobInterstitial", " not show Interstitial ")
            hasAd = false
            result = false
            sAdmobListener?.failed()
        }
        // Example: with an ad held and mError set, the ad is shown, a reload starts, failed()
        // fires and false is returned. With no ad and mError set, failed() already fired above and
        // hasAd skips a second call.
        if (mError) {
            mError = false
            loadInterstitial()
            if (hasAd) {
                Log.e("AdmobInterstitial", " failed Interstitial ")
                sAdmobListener?.failed()
            }
            result = false
        }
        return result
    }

    companion object {
        private var sContext: Activity? = null
        private var sAdmobListener: AdmobListener? = null

        /**
         * Null until a load succeeds, and null again after the held ad closes or fails to show.
         */
        private var mInterstitialAd: InterstitialAd? = null
        private var sInterstitialSingleton: AdmobInterstitialSingleton? = null
        private var lastShowAdTimeStamp: Long = 0
        fun setLastShowAdTimeStamp(lastShowAdTimeStamp: Long) {
            Companion.lastShowAdTimeStamp = lastShowAdTimeStamp
        }

        /**
         * Each call replaces the stored activity and listener, so callbacks of loads already under
         * way report to the newest listener.
         */
        fun getInstance(
            context: Activity?,
            listener: AdmobListener?
        ): AdmobInterstitialSingleton? {
            // Stored before the instance is built, so the first load, which starts from init,
            // already has an activity.
            sContext = context
            sAdmobListener = listener
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton =
                    AdmobInterstitialSingleton()
            }
            return sInterstitialSingleton
        }
    }

    init {

        loadInterstitial()
    }
}
