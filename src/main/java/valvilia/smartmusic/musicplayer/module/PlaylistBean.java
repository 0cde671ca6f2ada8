/*
 * Holds one playlist card's fields as strings, plus the songs it carries, and moves it between
 * Android components as a Parcelable. Every field has a plain getter and setter. The Parcel
 * constructor and writeToParcel read and write the same twelve strings and then the song list, in
 * one fixed order. CREATOR is what the platform uses to rebuild a card from that Parcel.
 */
package valvilia.smartmusic.musicplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist card: a chart, genre, country, curated or searched playlist. Its tracks come from
 * musicBeanList when it carries them, else from the playlist page of playlistId.
 */
public class PlaylistBean implements Parcelable {
    private String id;
    private String playlistId;
    private String title;
    private String description;
    private String thumbnail;
    private String type;
    private String type_id;
    private String type_category;
    private String create_date;
    private String update_date;
    private String count;
    private String views;
    /**
     * Starts as an empty list, so a new card has no songs rather than null; only setMusicBeanList
     * can make it null.
     */
    private List<MusicBean> musicBeanList = new ArrayList<>();

    public PlaylistBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: id, playlistId and the other strings,
     * then the songs. Adding, removing or reordering a field on only one side shifts every later
     * read onto the wrong field.
     */
    protected PlaylistBean(Parcel in) {
        id = in.readString();
        playlistId = in.readString();
        title = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        type = in.readString();
        type_id = in.readString();
        type_category = in.readString();
        create_date = in.readString();
        update_date = in.readString();
        count = in.readString();
        views = in.readString();
        // Rebuilds the songs through MusicBean.CREATOR; a list written as null comes back null,
        // not empty.
        musicBeanList = in.createTypedArrayList(MusicBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(playlistId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeString(type);
        dest.writeString(type_id);
        dest.writeString(type_category);
        dest.writeString(create_date);
        dest.writeString(update_date);
        dest.writeString(count);
        dest.writeString(views);
        // The song list is written last, matching the constructor's last read.
        dest.writeTypedList(musicBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to unparcel a card, for example one passed in an Intent extra.
     */
    public static final Creator<PlaylistBean> CREATOR = new Creator<PlaylistBean>() {
        @Override
        public PlaylistBean createFromParcel(Parcel in) {
            return new PlaylistBean(in);
        }

        @Override
        public PlaylistBean[] newArray(int size) {
            return new PlaylistBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_category() {
        return type_category;
    }

    public void setType_category(String type_category) {
        this.type_category = type_category;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Returns the list itself, not a copy, so callers that change it change this card.
     */
    public List<MusicBean> getMusicBeanList() {
        return musicBeanList;
    }

    public void setMusicBeanList(List<MusicBean> musicBeanList) {
        this.musicBeanList = musicBeanList;
    }
}
