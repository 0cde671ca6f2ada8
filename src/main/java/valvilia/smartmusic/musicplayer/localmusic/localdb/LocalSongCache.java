/*
 * Stores one playlist entry with boxed fields, so a null can mark a value not yet set.
 * LocalSongCache(Song) converts a song for storage, and Song(LocalSongCache) turns a stored row
 * back into a song. Both carry the same six song fields, while cacheID and folderID exist only on
 * the stored side.
 */
package valvilia.smartmusic.musicplayer.localmusic.localdb;

import valvilia.smartmusic.musicplayer.localmusic.local.Song;

/**
 * A song in a local playlist (LocalFolder). cacheID is the row's own key, so one song can sit in
 * several playlists; id is the song's MediaStore id.
 */
public class LocalSongCache {
    private Long cacheID;
    /**
     * The playlist this row belongs to; null until the row is stored.
     */
    private Long folderID;
    private Long id;
    private String name;
    private String singer;
    private String path;
    private Long albumId;
    /**
     * In milliseconds, as Song keeps it; a Long here, while Song narrows it back to an int.
     */
    private Long duration;

    public LocalSongCache(Long cacheID, Long folderID, Long id, String name, String singer, String path, Long albumId, Long duration) {
        this.cacheID = cacheID;
        this.folderID = folderID;
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.path = path;
        this.albumId = albumId;
        this.duration = duration;
    }

    /**
     * Copies the song's fields; cacheID and folderID stay null until the row is stored.
     */
    public LocalSongCache(Song song) {
        // The int duration is widened to long, so no value is lost in this direction.
        this(null, null, song.getId(), song.getName(), song.getSinger(), song.getPath(), song.getAlbumId(), (long) song.getDuration());
    }

    public Long getCacheID() {
        return cacheID;
    }

    public void setCacheID(Long cacheID) {
        this.cacheID = cacheID;
    }

    public Long getFolderID() {
        return folderID;
    }

    public void setFolderID(Long folderID) {
        this.folderID = folderID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
