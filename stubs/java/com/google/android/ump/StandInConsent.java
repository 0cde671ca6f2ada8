/*
 * Stand-in for Google's User Messaging Platform (consent service, not served here): no consent
 * form and no privacy options are required, unless a test's own call says so.
 */
package com.google.android.ump;

public final class StandInConsent {
    static boolean privacyOptionsRequired;
    static int privacyFormsShown;

    private StandInConsent() {}

    /** Test hook: whether the user must be offered the privacy options form. */
    public static void requirePrivacyOptions(boolean required) {
        privacyOptionsRequired = required;
    }

    public static int privacyFormsShown() {
        return privacyFormsShown;
    }

    public static void reset() {
        privacyOptionsRequired = false;
        privacyFormsShown = 0;
    }
}
