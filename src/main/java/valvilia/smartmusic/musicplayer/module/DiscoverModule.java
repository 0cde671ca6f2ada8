/*
 * Groups the sections of a discover screen: a banner, six lists of playlists and one list of
 * latest songs. Every field starts non-null, with empty lists and a new HomeBanner. A caller
 * therefore gets an empty section rather than null, unless a setter was passed null.
 */
package valvilia.smartmusic.musicplayer.module;

import java.util.ArrayList;
import java.util.List;

public class DiscoverModule {
    /**
     * The fields are package-private, so classes in this package can read or replace them without
     * the accessors.
     */
    HomeBanner home_banner=new HomeBanner();
    List<PlaylistBean> top_country=new ArrayList<>();
    List<PlaylistBean> spotlight_square=new ArrayList<>();
    List<PlaylistBean> genres=new ArrayList<>();
    List<PlaylistBean> artist=new ArrayList<>();
    List<PlaylistBean> topcharts=new ArrayList<>();
    List<PlaylistBean> mood=new ArrayList<>();
    List<MusicBean> latest_music=new ArrayList<>();

    /**
     * Getters return the stored list itself, not a copy, so changes a caller makes show up in this
     * module.
     */
    public List<PlaylistBean> getArtist() {
        return artist;
    }

    public List<PlaylistBean> getGenres() {
        return genres;
    }

    public HomeBanner getHome_banner() {
        return home_banner;
    }

    public List<MusicBean> getLatest_music() {
        return latest_music;
    }

    public List<PlaylistBean> getMood() {
        return mood;
    }

    public List<PlaylistBean> getSpotlight_square() {
        return spotlight_square;
    }

    public List<PlaylistBean> getTop_country() {
        return top_country;
    }

    public List<PlaylistBean> getTopcharts() {
        return topcharts;
    }

    public void setArtist(List<PlaylistBean> artist) {
        this.artist = artist;
    }

    public void setGenres(List<PlaylistBean> genres) {
        this.genres = genres;
    }

    public void setHome_banner(HomeBanner home_banner) {
        this.home_banner = home_banner;
    }

    /**
     * Unlike the other lists, this one holds MusicBean entries, not PlaylistBean entries.
     */
    public void setLatest_music(List<MusicBean> latest_music) {
        this.latest_music = latest_music;
    }

    public void setMood(List<PlaylistBean> mood) {
        this.mood = mood;
    }

    public void setSpotlight_square(List<PlaylistBean> spotlight_square) {
        this.spotlight_square = spotlight_square;
    }

    public void setTop_country(List<PlaylistBean> top_country) {
        this.top_country = top_country;
    }

    public void setTopcharts(List<PlaylistBean> topcharts) {
        this.topcharts = topcharts;
    }
}
