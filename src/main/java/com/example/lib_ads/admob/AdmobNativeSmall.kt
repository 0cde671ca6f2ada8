/*
 * Loads a native ad for a given unit id and shows it in a caller's container, using the small
 * layout. loadNativeAd does nothing when AD_OPEN is false. Otherwise the native callback destroys
 * the ad this instance held before and inflates the layout. It binds headline, body, optional icon
 * and call to action in initLayout, makes the container visible and puts the new view in as its
 * only child. Load failures and exceptions while building the view both call the listener's
 * failed. success follows placement, and clicks and closes are forwarded.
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
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeSmall {
    /**
     * Only the latest ad is kept, so calling loadNativeAd again on the same instance destroys the
     * ad shown before.
     */
    private var currentAd: NativeAd? = null
    companion object{
        private val TAG = AdmobNativeSmall::class.java.name
    }

    fun loadNativeAd(context: Context, id: String, ad_container: ViewGroup, listener: AdmobListener?) {
        if (AdmobConfig.AD_OPEN) {
            val builder = AdLoader.Builder(context, id)
            builder.forNativeAd { nativeAd ->
                if (currentAd != null) {
                    currentAd!!.destroy()
                }

                currentAd = nativeAd
                // If this block throws, currentAd already holds the new ad while the container
                // keeps its old content.
                try {
                    val inflater = LayoutInflater.from(context)
                    val adViewInflate =
                        inflater.inflate(R.layout.admob_native_small, null) as NativeAdView

                    initLayout(adViewInflate, nativeAd)

                    // Visibility is set only on success, so a container hidden in its layout
                    // appears once an ad is placed and stays hidden after a failure.
                    ad_container.setVisibility(View.VISIBLE)
                    ad_container.removeAllViews()
                    ad_container.addView(adViewInflate)
                    listener?.success()
                } catch (e: Exception) {
                    Log.e("AdmobTest", " Exception ； $e")
                    e.printStackTrace()
                    listener?.failed()
                }

            }
            // Video ads start with sound on.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(false)
                .build()

            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    listener?.onAdClosed()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e("AdmobTest", " loadAdError ； $loadAdError")
                    listener?.failed()

                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

                // Only logs; placing the view and calling success happen in the forNativeAd
                // callback.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("AdmobTest", " onAdLoaded ； ")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }
            })
                .build()
            // One request per call; no retry happens after a failure.
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The title, text, CTA and icon views are each registered with the NativeAdView before
     * setNativeAd, which lets the SDK track clicks on them. A null icon leaves the ImageView
     * unregistered and unchanged.
     */
    private fun initLayout(adViewInflate: NativeAdView, nativeAd: NativeAd) {
        val tvHeadline = adViewInflate.findViewById<TextView>(R.id.native_title)
        tvHeadline.text = nativeAd.headline
        adViewInflate.headlineView = tvHeadline

        val tvDes = adViewInflate.findViewById<TextView>(R.id.native_text)
        tvDes.text = nativeAd.body
        adViewInflate.bodyView = tvDes

        val imageIcon = adViewInflate.findViewById<ImageView>(R.id.native_icon_image)
        if (nativeAd.icon != null) {
            imageIcon.setImageDrawable(nativeAd.icon!!.drawable)
            adViewInflate.iconView = imageIcon
        }

        val button = adViewInflate.findViewById<TextView>(R.id.native_cta)
        button.text = nativeAd.callToAction
        adViewInflate.callToActionView = button

        adViewInflate.setNativeAd(nativeAd)
    }

}
