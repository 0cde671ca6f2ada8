package valvilia.smartmusic.musicplayer.net;

import android.content.Context;

import valvilia.smartmusic.musicplayer.sp.SuperSp;

/**
 * The API key for YouTube's data API requests.
 */
public final class KeyUtil {
    private KeyUtil() {
    }

    public static String getRandomKey(Context context) {
        return SuperSp.getYoutubeApiKey(context);
    }
}
