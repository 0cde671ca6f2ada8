/*
 * Holds one country's chart data: three song lists, an artist list and an update time string. The
 * four lists start empty, so their getters return non-null unless a setter stores null.
 * update_time stays null until setUpdate_time is called.
 */
package valvilia.smartmusic.musicplayer.module;

import java.util.ArrayList;
import java.util.List;

public class TopCountry {
    private List<MusicBean> top_songs_list=new ArrayList<>();
    private List<MusicBean> trending_mv_list=new ArrayList<>();
    private List<MusicBean> top_mv_list=new ArrayList<>();
    /**
     * Each ArtistBean here may carry its own musicList, apart from the songs in the three lists
     * above.
     */
    private List<ArtistBean> artist_list=new ArrayList<>();

    private String update_time;

    /**
     * Returns the live list rather than a copy, as do the other list getters.
     */
    public List<ArtistBean> getArtist_list() {
        return artist_list;
    }

    public List<MusicBean> getTop_mv_list() {
        return top_mv_list;
    }

    public List<MusicBean> getTop_songs_list() {
        return top_songs_list;
    }

    public List<MusicBean> getTrending_mv_list() {
        return trending_mv_list;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setArtist_list(List<ArtistBean> artist_list) {
        this.artist_list = artist_list;
    }

    public void setTop_mv_list(List<MusicBean> top_mv_list) {
        this.top_mv_list = top_mv_list;
    }

    public void setTop_songs_list(List<MusicBean> top_songs_list) {
        this.top_songs_list = top_songs_list;
    }

    public void setTrending_mv_list(List<MusicBean> trending_mv_list) {
        this.trending_mv_list = trending_mv_list;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
