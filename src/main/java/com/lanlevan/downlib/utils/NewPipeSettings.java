/*
 * Fills in the video and audio download folder preferences only where they are still unset. It
 * uses the app's external folder for Movies or Music, or a same-named folder under internal
 * storage when external storage is unavailable, and both entries go through one editor.
 */
package com.lanlevan.downlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.lanlevan.downlib.R;

import java.io.File;

/**
 * First-run settings of the downloader: where video and audio downloads go, unless the user
 * already chose a folder.
 */
public final class NewPipeSettings {
    private NewPipeSettings() {}

    public static void initSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        setDefaultDir(context, prefs, editor, R.string.download_path_video_key, Environment.DIRECTORY_MOVIES);
        setDefaultDir(context, prefs, editor, R.string.download_path_audio_key, Environment.DIRECTORY_MUSIC);
        // Both keys are written in a single asynchronous `apply`, and only the keys that were
        // missing are changed.
        editor.apply();
    }

    private static void setDefaultDir(Context context, SharedPreferences prefs, SharedPreferences.Editor editor,
                                      int keyId, String type) {
        String key = context.getString(keyId);
        // A folder already stored, whether the user's choice or a value from an earlier run, is
        // kept, so calling this on every start changes nothing after the first run.
        if (prefs.getString(key, null) == null) {
            File dir = context.getExternalFilesDir(type);
            // `getExternalFilesDir` returns null when shared storage is not available. The
            // fallback path is stored even though the folder is not created here.
            if (dir == null) {
                dir = new File(context.getFilesDir(), type);
            }
            editor.putString(key, dir.getAbsolutePath());
        }
    }
}
