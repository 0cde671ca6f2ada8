/*
 * Holds one artist's chart data and song list as a Parcelable, so it can be passed between Android
 * components inside a Bundle or Intent. Every field is written to a Parcel in writeToParcel and
 * read back in the same order by the Parcel constructor, which CREATOR calls. The rank and count
 * values stay as Strings throughout.
 */
package valvilia.smartmusic.musicplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArtistBean implements Parcelable {
    private String id;
    private String title;
    private String viewCount;
    private String thumbnail;
    private String currentRanks;
    private String previousRanks;
    private String periodsOnChart;
    private String country;
    private List<MusicBean> musicList;

    /**
     * Leaves every field null, including musicList, until the setters fill them.
     */
    public ArtistBean() {

    }

    /**
     * Reads must follow the order in writeToParcel exactly: the eight strings from id to country,
     * then the list. A field added to one method but not the other shifts every later value.
     */
    protected ArtistBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        viewCount = in.readString();
        thumbnail = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
        periodsOnChart = in.readString();
        country = in.readString();
        // Builds each MusicBean entry through MusicBean.CREATOR. A list written as null comes back
        // as null rather than as an empty list.
        musicList=in.createTypedArrayList(MusicBean.CREATOR);
    }

    /**
     * Parcel looks up this public static field by the name CREATOR when unparcelling, and newArray
     * serves typed array creation.
     */
    public static final Creator<ArtistBean> CREATOR = new Creator<ArtistBean>() {
        @Override
        public ArtistBean createFromParcel(Parcel in) {
            return new ArtistBean(in);
        }

        @Override
        public ArtistBean[] newArray(int size) {
            return new ArtistBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCurrentRanks() {
        return currentRanks;
    }

    public String getPreviousRanks() {
        return previousRanks;
    }

    public String getPeriodsOnChart() {
        return periodsOnChart;
    }

    public String getCountry() {
        return country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCurrentRanks(String currentRanks) {
        this.currentRanks = currentRanks;
    }

    public void setPreviousRanks(String previousRanks) {
        this.previousRanks = previousRanks;
    }

    public void setPeriodsOnChart(String periodsOnChart) {
        this.periodsOnChart = periodsOnChart;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMusicList(List<MusicBean> musicList) {
        this.musicList = musicList;
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(viewCount);
        dest.writeString(thumbnail);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
        dest.writeString(periodsOnChart);
        dest.writeString(country);
        dest.writeTypedList(musicList);
    }
}
