/*
 * Stand-in for Google's User Messaging Platform (consent service, not served here): no consent
 * form and no privacy options are required, unless a test's own call says so. As with the
 * service, the privacy-options status is unknown until consent info has been requested.
 */
package com.google.android.ump;

public final class StandInConsent {
    static boolean privacyOptionsRequired;
    static int privacyFormsShown;
    static int consentRequests;
    static boolean infoUpdated;

    private StandInConsent() {}

    /** Test hook: whether the user must be offered the privacy options form. */
    public static void requirePrivacyOptions(boolean required) {
        privacyOptionsRequired = required;
    }

    public static int privacyFormsShown() {
        return privacyFormsShown;
    }

    /** How many times consent info was requested. */
    public static int consentRequests() {
        return consentRequests;
    }

    public static void reset() {
        privacyOptionsRequired = false;
        privacyFormsShown = 0;
        consentRequests = 0;
        infoUpdated = false;
    }
}
