/*
 * Loads one native ad for a caller-given unit id into a container with the admob_native_splash
 * layout, including media. Each delivered ad destroys the one this instance kept before, is bound
 * by initLayout, replaces the container's children and then triggers success(). Any load or
 * binding error calls failed() on the listener, which here cannot be null.
 */
package com.example.lib_ads.admob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.lib_ads.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeSplash {
    /**
     * The ad now shown by this instance; it is destroyed when the next one arrives.
     */
    private var currentAd: NativeAd? = null
    fun loadNativeAd(
        context: Context,
        id: String,
        ad_container: ViewGroup,
        listener: AdmobListener
    ) {
        // Returns silently when ads are off: the listener gets neither success() nor failed().
        if (!AdmobConfig.AD_OPEN) return
        val builder = AdLoader.Builder(context, id)
        builder.forNativeAd { ad: NativeAd ->

            Log.e("AdmobTest", " adView != null  \uff1b ")
            if (currentAd != null) {
                currentAd!!.destroy()
            }
            Log.e("AdmobTest", " adView != null  \uff1b ")

            // Stored before the view is built, so it stays kept even if binding throws below.
            currentAd = ad
            try {
                val adView =
                    LayoutInflater.from(context).inflate(R.layout.admob_native_splash, null) as NativeAdView
                initLayout(adView, ad)
                // Clearing the container first leaves exactly one ad view in it after each load.
                ad_container.removeAllViews()
                ad_container.addView(adView)

                listener.success()
                Log.e("AdmobTest", " adView  \uff1b ")

            } catch (e: Exception) {
                Log.e("AdmobTest", " Exception \uff1b $e")
                e.printStackTrace()

                // Reached for inflation, cast or missing-view errors while binding, including an
                // ad_media view that is not a MediaView.
                listener.failed()
            }
        }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        // Handles only load failure; a loaded ad comes through forNativeAd instead.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                listener.failed()
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun initLayout(adView: NativeAdView, ad: NativeAd) {
        val adHeadline = adView.findViewById<TextView>(R.id.native_title)
        adHeadline.text = ad.headline
        adView.headlineView = adHeadline


        val adBody = adView.findViewById<TextView>(R.id.native_text)
        adBody.text = ad.body
        adView.bodyView = adBody

        val adIcon = adView.findViewById<ImageView>(R.id.native_icon_image)
        // The icon is optional; with none, the image view stays as inflated and is not registered
        // as the icon view.
        if (ad.icon != null) {
            adIcon.setImageDrawable(ad.icon!!.drawable)
            adView.iconView = adIcon
        }


        val adCallToAction = adView.findViewById<TextView>(R.id.native_cta)
        adCallToAction.text = ad.callToAction
        adView.callToActionView = adCallToAction

        // 媒体
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        adView.mediaView = mediaView
        val mediaContent = ad.mediaContent

        // With no media content the media view is registered but not given any content.
        if (mediaContent != null) {
            adView.mediaView!!.setMediaContent(mediaContent)
        }

        // Bound last, once every asset view has been registered.
        adView.setNativeAd(ad)
    }


}
