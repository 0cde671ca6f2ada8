package valvilia.smartmusic.musicplayer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingActivity;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class Utils {
    private static OkHttpClient client;

    private Utils() {
    }

    /**
     * The app's version name, or "" if the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whole seconds as the players show them, e.g. 125 gives "02:05".
     */
    public static String formatDuration(int seconds) {
        return LocalPlayingActivity.formatDuration(seconds);
    }

    public static int convertToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A GET of the url; the callback runs on OkHttp's thread.
     */
    public static void sendOkHttpRequest(String url, Callback callback) {
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
