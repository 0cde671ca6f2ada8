/*
 * Scans MediaStore for the device's music and groups it by folder name and by artist. It then
 * publishes the songs, both groupings and their summary items to the LocalModule singleton,
 * replacing what it held. It also builds album art URIs and decodes cover bitmaps, trying the
 * album's art first and the song's own art second.
 */
package valvilia.smartmusic.musicplayer.localmusic.localutil;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.local.Song;
import valvilia.smartmusic.musicplayer.localmusic.local.TempItem;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalModule;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicUtils {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    /**
     * loadSongs reads the cursor by position, so this order must match the Song constructor's
     * arguments there.
     */
    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM_ID};

    /**
     * Reads the device's music from MediaStore into LocalModule: the songs by title, and the same
     * folder and artist groupings LocalModule.songDelete rebuilds.
     */
    public static void loadSongs(Context context) {
        List<Song> songs = new ArrayList<>();
        // Rows whose IS_MUSIC is 0 are left out, and the rest come sorted by title.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves the list empty; empty maps and lists are still stored below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getLong(5)));
            }
            cursor.close();
        }

        Map<String, ArrayList<Song>> folderMap = new HashMap<>();
        Map<String, ArrayList<Song>> artistMap = new HashMap<>();
        for (Song song : songs) {
            // Only the parent directory's own name is the key, so /a/Music and /b/Music fall into
            // one group.
            folderMap.computeIfAbsent(new File(song.getPath()).getParentFile().getName(), k -> new ArrayList<>()).add(song);
            artistMap.computeIfAbsent(song.getSinger(), k -> new ArrayList<>()).add(song);
        }
        List<TempItem> folders = items(folderMap);
        // As in LocalModule, only folders are sorted by name.
        Collections.sort(folders, Comparator.comparing(TempItem::getName));

        LocalModule module = LocalModule.getInstance();
        module.setSongList(songs);
        module.setFolderMap(folderMap);
        module.setArtistMap(artistMap);
        module.setFoldersList(folders);
        // Artists keep the HashMap's iteration order, which has no set order.
        module.setArtistsList(items(artistMap));
    }

    private static List<TempItem> items(Map<String, ArrayList<Song>> map) {
        List<TempItem> items = new ArrayList<>();
        for (Map.Entry<String, ArrayList<Song>> entry : map.entrySet()) {
            TempItem item = new TempItem();
            item.setName(entry.getKey());
            // A folder holding 3 songs gets the label "3 songs".
            item.setNumbers(entry.getValue().size() + " songs");
            items.add(item);
        }
        return items;
    }

    public static Uri getSongImageUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART, albumId);
    }

    /**
     * The album's cover, else the song's own; when neither can be read, null, or the placeholder
     * cover if allowDefault. small decodes at a quarter of each side.
     */
    public static Bitmap getArtwork(Context context, long songId, long albumId, boolean allowDefault, boolean small) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps one pixel in 16, so a 1000x1000 cover decodes as 250x250.
        options.inSampleSize = small ? 4 : 1;
        Uri[] uris = {getSongImageUri(albumId), Uri.parse("content://media/external/audio/media/" + songId + "/albumart")};
        for (Uri uri : uris) {
            // try-with-resources closes the stream. A missing cover makes openInputStream throw,
            // and the loop moves on to the next URI.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                // decodeStream returns null for unreadable data, which also falls through to the
                // next URI.
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                // no cover at this address
            }
        }
        // The placeholder is decoded with the same options, so small shrinks it too.
        return allowDefault ? BitmapFactory.decodeResource(context.getResources(), R.drawable.new_album_large, options) : null;
    }
}
