/*
 * Plain data holder for a playlist record with a nullable Long id, playlist id, thumbnail, title
 * and a videolist of strings. Each field has a bare getter and setter with no checks, and the list
 * is stored by reference, so changes made through either side show in the other.
 */
package valvilia.smartmusic.musicplayer.database.cloudstore.bean;

import java.util.List;

public class CPlaylist {
    private Long id;
    private String playlistId;
    private String thumbnail;
    private String title;
    private List<String> videolist;

    public Long getId() {
        return id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVideolist() {
        return videolist;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideolist(List<String> videolist) {
        this.videolist = videolist;
    }
}
