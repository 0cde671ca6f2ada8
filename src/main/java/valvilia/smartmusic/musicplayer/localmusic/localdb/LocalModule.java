/*
 * Keeps one in-memory store of all local songs and their groupings by parent folder name and by
 * singer, both as name-and-count items and as maps from each name to its songs. songDelete removes
 * one song, rebuilds every grouping from the songs that remain, and posts LocalSongDeleteEvent so
 * screens reload. Fields are public and the setters replace whole collections, so whatever fills
 * the store must keep the lists and maps consistent with songList.
 */
package valvilia.smartmusic.musicplayer.localmusic.localdb;

import valvilia.smartmusic.musicplayer.localmusic.local.Song;
import valvilia.smartmusic.musicplayer.localmusic.local.TempItem;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.LocalSongDeleteEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocalModule {
    private static LocalModule localModule;
    public List<Song> songList = new ArrayList<Song>();

    public List<TempItem> foldersList = new ArrayList<TempItem>();
    public List<TempItem> artistsList = new ArrayList<TempItem>();
    public Map<String, ArrayList<Song>> folderMap = new HashMap<>();
    public Map<String, ArrayList<Song>> artistMap = new HashMap<>();

    private LocalModule(){

    }

    /**
     * The instance is created lazily with no locking, so the first call must not race with another
     * thread.
     */
    public static LocalModule getInstance(){
        if(localModule == null){
            localModule = new LocalModule();
        }
        return localModule;
    }

    /**
     * Removes the song with the same path and rebuilds the folder and artist groupings.
     */
    public void songDelete(final Song song){
        // -1 means not found. If no song has the same path, nothing is removed, but the groupings
        // are still rebuilt and the event is still posted.
        int willRemoveSongNumber = -1;
        for(int i = 0; i < songList.size(); i ++){
            // Matching by path lets a Song object from another list, such as one read from an
            // intent, remove the stored entry.
            if(song.getPath().equals(songList.get(i).getPath()))  {
                willRemoveSongNumber = i;
                break;
            }
        }
        if (willRemoveSongNumber >= 0) {
            songList.remove(willRemoveSongNumber);
        }


        // Groupings are rebuilt from scratch from songList, so a folder or artist that loses its
        // last song disappears.
        foldersList.clear();
        artistsList.clear();
        folderMap.clear();
        artistMap.clear();

        for (int i = 0; i < songList.size(); i ++){
            Song remaining = songList.get(i);
            // The key is only the parent directory's name: /sdcard/Music/Rock/a.mp3 gives "Rock",
            // so same-named directories in different places share one group.
            ArrayList<Song> folderSongs = folderMap.get(splitPath(remaining.getPath()));
            if (folderSongs == null) {
                folderSongs = new ArrayList<>();
            }
            folderSongs.add(remaining);

            // The put is needed because a list created just above is not yet in the map.
            folderMap.put(splitPath(remaining.getPath()), folderSongs);

            ArrayList<Song> artistSongs = artistMap.get(remaining.getSinger());
            if (artistSongs == null) {
                artistSongs = new ArrayList<>();
            }

            artistSongs.add(remaining);
            artistMap.put(remaining.getSinger(), artistSongs);
        }

        // The cleared lists are refilled in place, so lists fetched earlier through the getters
        // show the rebuilt groupings.
        for (Map.Entry<String, ArrayList<Song>> entry : folderMap.entrySet()) {
            TempItem item = new TempItem();
            item.setName(entry.getKey());
            // The count is stored as text; a folder holding 3 songs gets "3 songs".
            item.setNumbers(entry.getValue().size() + " songs");
            foldersList.add(item);
        }

        for (Map.Entry<String, ArrayList<Song>> entry : artistMap.entrySet()) {
            TempItem item = new TempItem();
            item.setName(entry.getKey());
            item.setNumbers(entry.getValue().size() + " songs");
            artistsList.add(item);
        }

        // Only the folder list is sorted by name; artistsList keeps the HashMap's iteration order.
        Collections.sort(foldersList, new Comparator<TempItem>() {
            @Override
            public int compare(TempItem o1, TempItem o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        // Subscribers such as SongFragment ignore the payload and re-read getSongList.
        EventBus.getDefault().post(new LocalSongDeleteEvent(null));
    }

    /**
     * The path must have a parent directory: for "a.mp3", getParentFile returns null and getName
     * then throws NullPointerException.
     */
    private static String splitPath(String path) {
        File file = new File(path);
        file = file.getParentFile();
        return file.getName();
    }


    public List<Song> getSongList() {
        // Returns the live list, so callers see later deletions and their changes reach the store.
        return songList;
    }

    public void setSongList(List<Song> songList) {
        this.songList = songList;
    }

    public List<TempItem> getFoldersList() {
        return foldersList;
    }

    public void setFoldersList(List<TempItem> foldersList) {
        this.foldersList = foldersList;
    }

    public List<TempItem> getArtistsList() {
        return artistsList;
    }

    public void setArtistsList(List<TempItem> artistsList) {
        this.artistsList = artistsList;
    }

    public Map<String, ArrayList<Song>> getFolderMap() {
        return folderMap;
    }

    public void setFolderMap(Map<String, ArrayList<Song>> folderMap) {
        this.folderMap = folderMap;
    }

    public Map<String, ArrayList<Song>> getArtistMap() {
        return artistMap;
    }

    public void setArtistMap(Map<String, ArrayList<Song>> artistMap) {
        this.artistMap = artistMap;
    }
}
