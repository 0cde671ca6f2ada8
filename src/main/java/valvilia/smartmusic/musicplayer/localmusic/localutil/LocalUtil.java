package valvilia.smartmusic.musicplayer.localmusic.localutil;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import valvilia.smartmusic.musicplayer.localmusic.local.Song;

import java.io.File;
import java.util.Collections;

public class LocalUtil {
    /**
     * Deletes the song's file and its MediaStore row. From Android 11 a file another app made
     * needs the user's consent: MediaStore refuses, and an activity asks the user instead.
     */
    public static void deleteSongFile(Context context, Song song) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.getId());
        new File(song.getPath()).delete();
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && context instanceof Activity) {
                try {
                    IntentSender request = MediaStore.createDeleteRequest(context.getContentResolver(), Collections.singletonList(uri)).getIntentSender();
                    ((Activity) context).startIntentSenderForResult(request, 0, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
