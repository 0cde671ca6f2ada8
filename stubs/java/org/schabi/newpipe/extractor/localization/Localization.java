/* Stand-in for the NewPipe extractor: see NewPipe. */
package org.schabi.newpipe.extractor.localization;

import java.util.Locale;

public class Localization {
    private final String languageCode;
    private final String countryCode;

    public Localization(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode == null ? "" : countryCode;
    }

    public static Localization fromLocale(Locale locale) {
        return new Localization(locale.getLanguage(), locale.getCountry());
    }

    public String getLanguageCode() { return languageCode; }

    public String getCountryCode() { return countryCode; }

    /** e.g. "en-US", or "en" without a country. */
    public String getLocalizationCode() {
        return languageCode + (countryCode.isEmpty() ? "" : "-" + countryCode);
    }
}
