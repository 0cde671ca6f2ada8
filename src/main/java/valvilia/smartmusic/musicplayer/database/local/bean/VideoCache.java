/*
 * VideoCache is a Parcelable record of one video's details: an optional numeric ID, a folder ID,
 * and eight String fields (video ID, title, thumbnails, channel title, duration, view count,
 * playlist ID and last play time). It can be built field by field, copied from a MusicBean, or
 * rebuilt from a Parcel. Each String field has two getter/setter pairs, one plain and one with an
 * M prefix, and both pairs work on the same field. writeToParcel and the Parcel constructor must
 * walk the fields in the same order, with a presence byte in front of the nullable ID.
 */
package valvilia.smartmusic.musicplayer.database.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import valvilia.smartmusic.musicplayer.module.MusicBean;

public class VideoCache implements Parcelable {

    private String mVideoId;

    private String mTitle;

    private String mThumbnails;

    private String mChannelTitle;

    private String mDuration;

    private String mViewCount;

    private String mPlaylistId;

    private String mLastPlayTime;

    private String mFolderId;

    /**
     * ID is a boxed Long and may be null. writeToParcel covers that case with a flag byte instead
     * of writing the long directly.
     */
    public VideoCache(Long ID, String mFolderId, String mVideoId, String mTitle,
            String mThumbnails, String mChannelTitle, String mDuration,
            String mViewCount, String mPlaylistId, String mLastPlayTime) {
        this.ID = ID;
        this.mFolderId = mFolderId;
        this.mVideoId = mVideoId;
        this.mTitle = mTitle;
        this.mThumbnails = mThumbnails;
        this.mChannelTitle = mChannelTitle;
        this.mDuration = mDuration;
        this.mViewCount = mViewCount;
        this.mPlaylistId = mPlaylistId;
        this.mLastPlayTime = mLastPlayTime;
    }

    public VideoCache() {
    }

    /**
     * Copies the eight track fields from the MusicBean. ID and mFolderId are not touched and stay
     * null, so a caller that needs them must set them afterwards.
     */
    public VideoCache(MusicBean music) {
        this.mVideoId = music.getVideoId();
        this.mTitle = music.getTitle();
        this.mThumbnails = music.getThumbnails();
        this.mChannelTitle = music.getChannelTitle();
        this.mDuration = music.getDuration();
        this.mViewCount = music.getViewCount();
        this.mPlaylistId = music.getPlaylistId();
        this.mLastPlayTime = music.getLastPlayTime();
    }

    /**
     * Mirrors writeToParcel step by step: first the presence byte, then the long only if that byte
     * was nonzero, then the nine Strings in the written order.
     */
    protected VideoCache(Parcel in) {
        // Example: an object written with ID 42 yields byte 1 and then 42, so the else branch
        // reads 42. An object written with a null ID yields byte 0, so no long is read and the
        // next read is mFolderId.
        if (in.readByte() == 0) {
            ID = null;
        } else {
            ID = in.readLong();
        }
        mFolderId = in.readString();
        mVideoId = in.readString();
        mTitle = in.readString();
        mThumbnails = in.readString();
        mChannelTitle = in.readString();
        mDuration = in.readString();
        mViewCount = in.readString();
        mPlaylistId = in.readString();
        mLastPlayTime = in.readString();
    }

    /**
     * Android uses this static CREATOR to unparcel VideoCache instances. newArray returns an array
     * of nulls for typed-array reads.
     */
    public static final Creator<VideoCache> CREATOR = new Creator<VideoCache>() {
        @Override
        public VideoCache createFromParcel(Parcel in) {
            return new VideoCache(in);
        }

        @Override
        public VideoCache[] newArray(int size) {
            return new VideoCache[size];
        }
    };

    public String getChannelTitle() {
        return this.mChannelTitle;
    }

    public String getDuration() {
        return this.mDuration;
    }

    public String getFolderId() {
        return this.mFolderId;
    }

    public Long getID() {
        return this.ID;
    }

    public String getLastPlayTime() {
        return this.mLastPlayTime;
    }

    /**
     * The M-prefixed accessors read the same fields as the plain ones above. Setting a value
     * through either name changes what both getters return.
     */
    public String getMChannelTitle() {
        return this.mChannelTitle;
    }

    public String getMDuration() {
        return this.mDuration;
    }

    public String getMFolderId() {
        return this.mFolderId;
    }

    public String getMLastPlayTime() {
        return this.mLastPlayTime;
    }

    public String getMPlaylistId() {
        return this.mPlaylistId;
    }

    public String getMThumbnails() {
        return this.mThumbnails;
    }

    public String getMTitle() {
        return this.mTitle;
    }

    public String getMVideoId() {
        return this.mVideoId;
    }

    public String getMViewCount() {
        return this.mViewCount;
    }

    public String getPlaylistId() {
        return this.mPlaylistId;
    }

    public String getThumbnails() {
        return this.mThumbnails;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getVideoId() {
        return this.mVideoId;
    }

    public String getViewCount() {
        return this.mViewCount;
    }

    public void setChannelTitle(String mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public void setFolderId(String mFolderId) {
        this.mFolderId = mFolderId;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setLastPlayTime(String mLastPlayTime) {
        this.mLastPlayTime = mLastPlayTime;
    }

    public void setMChannelTitle(String mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }

    public void setMDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public void setMFolderId(String mFolderId) {
        this.mFolderId = mFolderId;
    }

    public void setMLastPlayTime(String mLastPlayTime) {
        this.mLastPlayTime = mLastPlayTime;
    }

    public void setMPlaylistId(String mPlaylistId) {
        this.mPlaylistId = mPlaylistId;
    }

    public void setMThumbnails(String mThumbnails) {
        this.mThumbnails = mThumbnails;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setMVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public void setMViewCount(String mViewCount) {
        this.mViewCount = mViewCount;
    }

    public void setPlaylistId(String mPlaylistId) {
        this.mPlaylistId = mPlaylistId;
    }

    public void setThumbnails(String mThumbnails) {
        this.mThumbnails = mThumbnails;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public void setViewCount(String mViewCount) {
        this.mViewCount = mViewCount;
    }

    /**
     * ID is the only field that is not a String. Because it is a boxed Long, it can be null.
     */
    private Long ID;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here is an implicit format shared with the Parcel constructor. Reordering
     * or adding a field on one side only shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single byte records whether ID is present. This lets a null ID round-trip as null
        // instead of failing on the unboxing that writeLong needs.
        if (ID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(ID);
        }
        dest.writeString(mFolderId);
        dest.writeString(mVideoId);
        dest.writeString(mTitle);
        dest.writeString(mThumbnails);
        dest.writeString(mChannelTitle);
        dest.writeString(mDuration);
        dest.writeString(mViewCount);
        dest.writeString(mPlaylistId);
        dest.writeString(mLastPlayTime);
    }
}
