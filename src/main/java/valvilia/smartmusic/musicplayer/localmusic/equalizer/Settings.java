/*
 * Keeps the local player's play mode in a private SharedPreferences file named by PREFS.
 * getPlayMode returns 1 when nothing was saved, and setPlayMode saves with apply, which updates
 * the in-memory value at once and writes the file in the background.
 */
package valvilia.smartmusic.musicplayer.localmusic.equalizer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The local player's stored settings.
 */
public class Settings {
    private static final String PREFS = "local_music_settings";
    private static final String PLAY_MODE = "play_mode";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 1 no loop (the default), 2 shuffle, 3 loop.
     */
    public static int getPlayMode(Context context) {
        return prefs(context).getInt(PLAY_MODE, 1);
    }

    public static void setPlayMode(Context context, int mode) {
        prefs(context).edit().putInt(PLAY_MODE, mode).apply();
    }
}
