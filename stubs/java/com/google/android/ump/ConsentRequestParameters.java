/* Stand-in for Google's User Messaging Platform: see StandInConsent. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        /**
         * Both settings are ignored here; the library sends them with the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) { return this; }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
