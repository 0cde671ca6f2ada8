/*
 * Loads a MAX native ad when the observed lifecycle reaches onCreate, and at onDestroy releases
 * the loader and drops the held context and root view. The inner Builder writes straight into the
 * outer instance's fields, and build returns that same instance to be added as an observer. When
 * an ad loads, the root view's content is replaced by a fresh inflation of the configured layout
 * before the listener hears success. Failures and clicks go to the listener too.
 */
package com.example.lib_ads.applovin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * A MAX native banner that follows its screen's lifecycle: it loads when the screen is created
 * and is released when it is destroyed. Built with the inner Builder, then added as an observer.
 */
class MaxNativeWithLifeCycle : DefaultLifecycleObserver {
    /**
     * Null until setContext and again after onDestroy.
     */
    private var context: Context? = null
    private var rootView: ViewGroup? = null
    /**
     * Layout resource inflated into rootView when an ad loads.
     */
    private var layoutId = 0
    private var listener: MaxListener? = null
    private var loader: MaxNativeAdLoader? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Without a context, e.g. setContext never called or onDestroy already run, no loader is
        // made and the listener hears nothing.
        val context = context ?: return
        loader = MaxNativeAdLoader(AD_UNIT_ID, context).apply {
            setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                    // If rootView is null, the view step is skipped but success still reaches the
                    // listener.
                    rootView?.apply {
                        removeAllViews()
                        // Inflated with attachToRoot false and then added, so the new view gets
                        // rootView's layout params.
                        addView(LayoutInflater.from(context).inflate(layoutId, this, false))
                    }
                    listener?.success()
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    listener?.failed()
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    listener?.onAdClicked()
                }
            })
            loadAd()
        }
    }

    /**
     * Dropping context and rootView lets the screen's views be collected; a later onCreate returns
     * at once.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        loader?.destroy()
        loader = null
        context = null
        rootView = null
    }

    /**
     * Being inner, a Builder is made from an instance, e.g. MaxNativeWithLifeCycle().Builder(),
     * and each setter returns it for chaining.
     */
    inner class Builder {
        fun setContext(context: Context): Builder = apply { this@MaxNativeWithLifeCycle.context = context }

        fun setRootView(rootView: ViewGroup): Builder = apply { this@MaxNativeWithLifeCycle.rootView = rootView }

        fun setLayout(layoutId: Int): Builder = apply { this@MaxNativeWithLifeCycle.layoutId = layoutId }

        fun setListener(listener: MaxListener): Builder = apply { this@MaxNativeWithLifeCycle.listener = listener }

        fun build(): MaxNativeWithLifeCycle = this@MaxNativeWithLifeCycle
    }

    companion object {
        const val AD_UNIT_ID = "YOUR_MAX_NATIVE_BANNER_ID"
    }
}
