/*
 * Gathers user consent through the User Messaging Platform and starts the ads SDK once consent
 * allows ad requests. getInstance returns the single instance, which wraps the ConsentInformation.
 * gatherConsent first requests a consent info update, then loads and shows the form if required.
 * It then reports the result to the caller's listener and calls initializeMobileAdsSdk if ads may
 * be requested. An AtomicBoolean limits that initialization to one call per instance, and
 * canRequestAds and isPrivacyOptionsRequired read the SDK's status each time they are read.
 */
package com.example.lib_ads.admob

import android.app.Activity
import android.content.Context
import com.example.lib_ads.AppUtils
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class AdmobAdsConsentManager private constructor(private val context: Context) {
    /**
     * Taken from the context given to the first getInstance call, since later calls reuse the same
     * instance.
     */
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Receives null when the form step finished without error, otherwise the form error or the
     * consent request error.
     */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(consentError: FormError?)
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * True only when the SDK reports REQUIRED; NOT_REQUIRED and UNKNOWN both give false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * getAndSet in initializeMobileAdsSdk returns the previous value, so only the first call
     * reaches AdmobManager.initAds.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    fun gatherConsent(activity: Activity,onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener) {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("D08DE07FC91FC665EAE4A1AED02CF5B7")
            .build()

        // Debug builds send the debug settings above, forcing EEA geography for the registered
        // test device; other builds only mark the user as not under the age of consent.
        val params = if (AppUtils.isDebug) {
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        } else {
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        }

        // The success callback chains into the form; the error callback only reports the error, so
        // the ads SDK is not initialized on that path.
        consentInformation.requestConsentInfoUpdate(
            activity, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(
                        formError
                    )

                    // Checked after the form closes, so a user who declines consent leaves the ads
                    // SDK uninitialized.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(
                    requestConsentError
                )
            }
        )
    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        AdmobManager.initAds(context)


    }

    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: AdmobAdsConsentManager? = null

        fun getInstance(context: Context): AdmobAdsConsentManager {
            return instance ?: synchronized(this) {
                instance ?: AdmobAdsConsentManager(context).also { instance = it }
            }
        }
    }
}
