/*
 * Loads and shows one interstitial ad at a time. Every getInstance call overwrites the shared
 * Activity and listener, so the latest caller's Activity loads and shows ads and its listener
 * receives callbacks. The first call also builds the instance, whose init starts a load. A loaded
 * ad waits in mInterstitialAd until it is dismissed or fails to show; it is then cleared and a new
 * load begins. showInterstitialNow enforces a 10 second gap since the last display, and display
 * and dismissal are also posted as AdEvent on EventBus.
 */
package com.example.lib_ads.admob

import android.app.Activity
import android.util.Log
import com.example.lib_ads.AdEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.greenrobot.eventbus.EventBus

class AdmobInterstitialSingleton private constructor() {

    init {
        loadInterstitial()
    }

    /**
     * With AD_OPEN false nothing loads and failed is reported at once; with no Activity stored,
     * nothing loads and nothing is reported.
     */
    fun loadInterstitial() {
        Log.e("AdmobInterstitial", " loadInterstitial ")
        if (AdmobConfig.AD_OPEN) {
            val adRequest = AdRequest.Builder().build()

            sContext?.apply {
                InterstitialAd.load(
                    this,
                    AdmobConfig.AD_INTERSTITIAL,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        // The full-screen callback is attached as soon as the ad arrives, before
                        // any show can happen.
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            super.onAdLoaded(interstitialAd)
                            mInterstitialAd = interstitialAd
                            mInterstitialAd?.setFullScreenContentCallback(
                                object : FullScreenContentCallback() {
                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        super.onAdFailedToShowFullScreenContent(adError)
                                        mInterstitialAd = null
                                        loadInterstitial()
                                        sAdmobListener?.failed()
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent()
                                        // The gap checked by showInterstitialNow starts from the
                                        // moment the ad actually appears.
                                        setLastShowAdTimeStamp(System.currentTimeMillis())
                                        EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
                                    }

                                    override fun onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent()
                                        // An ad shows once: the next show waits for the reload.
                                        mInterstitialAd = null
                                        loadInterstitial()
                                        sAdmobListener?.onAdClosed()
                                        EventBus.getDefault()
                                            .post(
                                                AdEvent(AdEvent.AdStatus.DISMISS)
                                            )
                                        Log.e("AdmobInterstitial", " close Interstitial ")
                                    }

                                    override fun onAdImpression() {
                                        super.onAdImpression()
                                    }
                                })
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            // showInterstitialNow clears this flag and retries the load on its
                            // next call that passes the time gap.
                            mError = true


                            sAdmobListener?.failed()

                        }
                    })
            }

        } else {
            sAdmobListener?.failed()
        }
    }

    /**
     * Returns true only when the gap has passed, an ad is held and no load error is flagged.
     * Example: last display at 100000 ms and a call at 108000 gives 8000 < 10000, so nothing
     * happens and false is returned with no listener call. A call at 110000 passes the gap.
     */
    fun showInterstitialNow(): Boolean {
        var check = false
        if ((System.currentTimeMillis() - lastShowAdTimeStamp) >= 10000) {
            var failedShow = false

            if (mInterstitialAd != null) {
                if (AdmobConfig.AD_OPEN) {
                    sContext?.apply {
                        mInterstitialAd?.show(this)
                    }
                }

                Log.e("AdmobInterstitial", " show Interstitial ")
            } else {
                failedShow = true
                Log.e("AdmobInterstitial", " not show Interstitial ")
                sAdmobListener?.failed()
            }

            // A flagged load error forces false and starts a reload. failed is reported here only
            // when the branch above did not already report it.
            if (mError) {
                mError = false
                loadInterstitial()
                if (!failedShow) {
                    Log.e("AdmobInterstitial", " failed Interstitial ")
                    sAdmobListener?.failed()
                }
            } else {
                check = !failedShow
            }
        }
        return check
    }

    /**
     * Passing System.currentTimeMillis() here holds off the next interstitial for 10 seconds.
     */
    fun setCurrentAdShowTime(lastTime: Long){
        lastShowAdTimeStamp = lastTime;

    }

    private var mError = false
    companion object {
        /**
         * Shared by all callers; null means no ad is ready to show.
         */
        private var mInterstitialAd: InterstitialAd? = null

        private var sInterstitialSingleton: AdmobInterstitialSingleton? = null
        private var sContext: Activity? = null
        internal var sAdmobListener: AdmobListener? = null
        private var lastShowAdTimeStamp: Long = 0

        fun setLastShowAdTimeStamp(lastShowAdTimeStamp: Long) {
            Companion.lastShowAdTimeStamp = lastShowAdTimeStamp
        }

        /**
         * sContext is set before the constructor runs, so the load in init already has an
         * Activity. Omitting admobListener clears the previous listener.
         */
        fun getInstance(context: Activity?, admobListener: AdmobListener? = null): AdmobInterstitialSingleton {
            sContext = context
            sAdmobListener = admobListener
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton = AdmobInterstitialSingleton()
            }
            return sInterstitialSingleton!!
        }
    }

}
