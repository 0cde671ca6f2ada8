/* Stand-in for Firebase Analytics (a service not rebuilt here): events are kept in memory only. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private final List<String> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        events.add(name + (params == null ? "" : " " + params));
    }

    /** The events logged so far, as "name Bundle[...]". */
    public List<String> getLoggedEvents() { return new ArrayList<>(events); }
}
