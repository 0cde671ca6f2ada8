/* Stand-in for Google's User Messaging Platform: see StandInConsent. No form is ever drawn. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public boolean canRequestAds() {
                // Always true here; the library answers from the stored consent status.
                return true;
            }

            @Override
            public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                if (!StandInConsent.infoUpdated) return PrivacyOptionsRequirementStatus.UNKNOWN;
                return StandInConsent.privacyOptionsRequired ? PrivacyOptionsRequirementStatus.REQUIRED
                        : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                StandInConsent.consentRequests++;
                // This never calls onFailure and ignores the parameters, unlike the library, which
                // can report a failed update.
                MAIN.post(() -> {
                    StandInConsent.infoUpdated = true;
                    onSuccess.onConsentInfoUpdateSuccess();
                });
            }
        };
    }

    /** No consent form is required here, so it is dismissed at once without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StandInConsent.privacyFormsShown++;
        MAIN.post(() -> listener.onConsentFormDismissed(StandInConsent.privacyOptionsRequired ? null
                : new FormError(1, "Privacy options form is not required.")));
    }
}
