/*
 * Holds the four text fields of a home channel and carries them between Android components as a
 * Parcelable, with instances rebuilt from a Parcel through CREATOR.
 */
package valvilia.smartmusic.musicplayer.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeChannel implements Parcelable {

    String mTitle;
    String mChannelId;
    String mChannelTitle;
    String mThumbnail;


    /**
     * Reads title, thumbnail, channel id and channel title in exactly the order writeToParcel
     * writes them. Changing one order without the other swaps the values.
     */
    protected HomeChannel(Parcel in) {
        mTitle = in.readString();
        mThumbnail = in.readString();
        mChannelId = in.readString();
        mChannelTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mThumbnail);
        dest.writeString(mChannelId);
        dest.writeString(mChannelTitle);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getTitle() {
        return mTitle;
    }

    public static final Creator<HomeChannel> CREATOR = new Creator<HomeChannel>() {
        @Override
        public HomeChannel createFromParcel(Parcel in) {
            return new HomeChannel(in);
        }

        @Override
        public HomeChannel[] newArray(int size) {
            return new HomeChannel[size];
        }
    };
}
