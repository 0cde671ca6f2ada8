/*
 * Logs Firebase Analytics events, each carrying a one-entry Bundle. The first two methods both log
 * the event name "user" and differ only in the parameter key and value, so they are told apart by
 * parameter rather than by event name. Four of the five methods take the application context from
 * AppContext; addNotificationEvent uses the context its caller passes in.
 */
package valvilia.smartmusic.musicplayer.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import valvilia.smartmusic.musicplayer.app.AppContext;

public abstract class FirebaseUtil {

    public static void addUserFacebookEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("user_from_fb", "fb_user");
        FirebaseAnalytics.getInstance(AppContext.getAppContext()).logEvent("user", bundle);
    }

    public static void addUserTiktokEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("user_from_tiktok", "tiktok_user");
        FirebaseAnalytics.getInstance(AppContext.getAppContext()).logEvent("user", bundle);
    }

    public static void addNotificationEvent(Context context, String kind) {
        Bundle bundle = new Bundle();
        // kind is sent unchanged as the value of "notification_is_new".
        bundle.putString("notification_is_new", kind);
        FirebaseAnalytics.getInstance(context).logEvent("notification", bundle);
    }

    public static void addSearchEvent(String searchKey) {
        Bundle bundle = new Bundle();
        // The raw search text, as typed, becomes the parameter value.
        bundle.putString("search_key", searchKey);
        FirebaseAnalytics.getInstance(AppContext.getAppContext()).logEvent("search_music", bundle);
    }

    public static void addClickRadioEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("open_radio_music", "launch_radio");
        FirebaseAnalytics.getInstance(AppContext.getAppContext()).logEvent("radio_music",bundle);
    }
}
