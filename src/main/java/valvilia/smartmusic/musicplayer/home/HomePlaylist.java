package valvilia.smartmusic.musicplayer.home;

import android.os.Parcel;

import valvilia.smartmusic.musicplayer.module.PlaylistBean;

/**
 * A playlist card of the home screens: a PlaylistBean, with its rank in a ranked list. It travels
 * in a Parcel as itself, rank included.
 */
public class HomePlaylist extends PlaylistBean {
    private Integer rank;

    public HomePlaylist() {
    }

    protected HomePlaylist(Parcel in) {
        super(in);
        rank = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(rank);
    }

    public static final Creator<HomePlaylist> CREATOR = new Creator<HomePlaylist>() {
        @Override
        public HomePlaylist createFromParcel(Parcel in) {
            return new HomePlaylist(in);
        }

        @Override
        public HomePlaylist[] newArray(int size) {
            return new HomePlaylist[size];
        }
    };

    public Integer getRank() {
        return rank;
    }
}
