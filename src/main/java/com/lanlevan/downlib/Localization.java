/*
 * Resolves the language and content country for extractor requests from the user's settings,
 * falling back to the device's default locale. Both are read from the default shared preferences,
 * where a missing or empty value means fall back. The PrettyTime for relative dates is kept in a
 * static field, and getPrettyTime returns null until initPrettyTime has run.
 */
package com.lanlevan.downlib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.ocpsoft.prettytime.PrettyTime;
import org.schabi.newpipe.extractor.localization.ContentCountry;

import java.util.Locale;

/**
 * The language and content country the extractor asks for, from the settings or else the
 * device's locale, and the PrettyTime used for "3 days ago" texts.
 */
public final class Localization {
    private static PrettyTime prettyTime;

    private Localization() {}

    public static org.schabi.newpipe.extractor.localization.Localization getPreferredLocalization(Context context) {
        return org.schabi.newpipe.extractor.localization.Localization.fromLocale(getPreferredLocale(context));
    }

    public static ContentCountry getPreferredContentCountry(Context context) {
        String country = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.content_country_key), null);
        if (country == null || country.isEmpty()) {
            // e.g. no setting on a device set to en-US gives "US"; getCountry can also return an
            // empty string.
            country = Locale.getDefault().getCountry();
        }
        return new ContentCountry(country);
    }

    public static Locale getPreferredLocale(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = prefs.getString(context.getString(R.string.content_language_key), null);
        if (language == null || language.isEmpty()) {
            return Locale.getDefault();
        }
        // The setting is read as a BCP 47 tag, e.g. "pt-BR" gives Portuguese for Brazil.
        return Locale.forLanguageTag(language);
    }

    public static PrettyTime resolvePrettyTime(Context context) {
        // A new PrettyTime on every call, apart from the one held for getPrettyTime.
        return new PrettyTime(getPreferredLocale(context));
    }

    public static void initPrettyTime(PrettyTime time) {
        prettyTime = time;
    }

    public static PrettyTime getPrettyTime() {
        return prettyTime;
    }
}
