/*
 * Folder is a mutable holder for one folder record whose thirteen values are all Strings,
 * including the timestamps and the views and video count, and nothing here parses or checks them.
 * Instances are filled either through the full constructor or the no-argument constructor plus
 * setters. They travel between Android components as a Parcelable: writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds a copy through the Parcel constructor, which reads
 * them back in that same order.
 */
package valvilia.smartmusic.musicplayer.database.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Folder implements Parcelable {

    private String ID;

    private String folder_name;

    private String folder_type;

    private String update_time;

    private String create_time;

    private String thumbnail;
    private String db_type;

    private String playlist_id;
    private String unique_id;

    private String db_type_id;

    private String db_type_category;
    /**
     * views and video_count are kept as text, so any numeric handling of them falls to the code
     * that reads them.
     */
    private String views;
    private String video_count;

    /**
     * Every argument is a positional String, so swapping two of them still compiles. The order
     * also differs from the parcel order: here playlist_id comes before views and video_count, and
     * unique_id comes after them.
     */
    public Folder(String ID, String folder_name, String folder_type, String update_time, String create_time, String thumbnail, String playlist_id, String views, String video_count, String unique_id, String db_type, String db_type_id, String db_type_category) {
        this.ID = ID;
        this.folder_name = folder_name;
        this.folder_type = folder_type;
        this.update_time = update_time;
        this.create_time = create_time;
        this.thumbnail = thumbnail;
        this.playlist_id = playlist_id;
        this.views = views;
        this.video_count = video_count;
        this.unique_id = unique_id;
        this.db_type = db_type;
        this.db_type_id = db_type_id;
        this.db_type_category = db_type_category;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public Folder() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because a Parcel stores
     * values by position, not by name. If unique_id and playlist_id were read in swapped order,
     * the two values would silently trade places. Any field that is added or moved must change
     * both methods the same way.
     */
    protected Folder(Parcel in) {
        ID = in.readString();
        folder_name = in.readString();
        folder_type = in.readString();
        update_time = in.readString();
        create_time = in.readString();
        thumbnail = in.readString();
        unique_id = in.readString();
        playlist_id = in.readString();
        db_type = in.readString();
        db_type_id = in.readString();
        db_type_category = in.readString();
        views = in.readString();
        video_count = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a Folder, for example from Intent extras or
     * a Bundle. newArray only allocates a typed array of nulls.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    /**
     * writeString accepts null and readString returns it as null, so fields that were never set
     * survive a round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(folder_name);
        dest.writeString(folder_type);
        dest.writeString(update_time);
        dest.writeString(create_time);
        dest.writeString(thumbnail);
        dest.writeString(unique_id);
        dest.writeString(playlist_id);
        dest.writeString(db_type);
        dest.writeString(db_type_id);
        dest.writeString(db_type_category);
        dest.writeString(views);
        dest.writeString(video_count);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors, which is true because every
        // field is a String.
        return 0;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDb_type() {
        return this.db_type;
    }

    public String getDb_type_category() {
        return this.db_type_category;
    }

    public String getDb_type_id() {
        return this.db_type_id;
    }

    public String getFolder_name() {
        return this.folder_name;
    }

    public String getFolder_type() {
        return this.folder_type;
    }

    public String getID() {
        return this.ID;
    }

    public String getPlaylist_id() {
        return this.playlist_id;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getUnique_id() {
        return this.unique_id;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public String getVideo_count() {
        return this.video_count;
    }

    public String getViews() {
        return this.views;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public void setDb_type_category(String db_type_category) {
        this.db_type_category = db_type_category;
    }

    public void setDb_type_id(String db_type_id) {
        this.db_type_id = db_type_id;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public void setFolder_type(String folder_type) {
        this.folder_type = folder_type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
