/*
 * A song as strings, made empty for the setters, copied from a stored VideoCache row, or read back
 * from a Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them,
 * so a new field must go to the same place in both, or every later field shifts. equals and
 * hashCode use videoId alone, so a list's indexOf, contains and remove match any bean of the same
 * video whatever its other fields.
 */
package valvilia.smartmusic.musicplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import valvilia.smartmusic.musicplayer.database.local.bean.VideoCache;

import java.util.Objects;

/**
 * One song (a video). Two beans are equal when they have the same videoId, so a queue holds a
 * video once.
 */
public class MusicBean implements Parcelable {
    private String videoId;
    private String title;
    private String thumbnails;
    private String channelTitle;
    private String duration;
    private String viewCount;
    private String playlistId;
    private String lastPlayTime;

    public MusicBean() {
    }

    /**
     * Copies every cached field, so the bean equals any other bean of that video.
     */
    public MusicBean(VideoCache cache) {
        videoId = cache.getVideoId();
        title = cache.getTitle();
        thumbnails = cache.getThumbnails();
        channelTitle = cache.getChannelTitle();
        duration = cache.getDuration();
        viewCount = cache.getViewCount();
        playlistId = cache.getPlaylistId();
        lastPlayTime = cache.getLastPlayTime();
    }

    /**
     * Same order as writeToParcel; a null written with writeString reads back as null.
     */
    protected MusicBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        thumbnails = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        viewCount = in.readString();
        playlistId = in.readString();
        lastPlayTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(thumbnails);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(viewCount);
        dest.writeString(playlistId);
        dest.writeString(lastPlayTime);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so there are no content flags.
        return 0;
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    /**
     * Two beans whose videoId is null are equal too, since Objects.equals treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MusicBean && Objects.equals(videoId, ((MusicBean) o).videoId);
    }

    /**
     * Hashes only the field equals compares, so equal beans hash alike; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(videoId);
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Changing the id of a bean already in a HashSet or used as a HashMap key leaves it under its
     * old hash, where lookups miss it.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(String lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }
}
