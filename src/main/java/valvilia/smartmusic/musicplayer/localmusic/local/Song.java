/*
 * Holds one device song and carries it between the library, stored playlists and intents. It can
 * be built from raw MediaStore values, from a stored LocalSongCache row, or from a Parcel written
 * by writeToParcel. Song does not override equals, so list lookups and removals match only the
 * same object.
 */
package valvilia.smartmusic.musicplayer.localmusic.local;

import android.os.Parcel;
import android.os.Parcelable;

import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalSongCache;

/**
 * A song on the device, as MediaStore lists it. The id is MediaStore's, the duration is in ms.
 */
public class Song implements Parcelable {
    public String name;
    public String singer;
    public String path;
    private long id;
    private long albumId;
    private int duration;

    public Song(long id, String name, String singer, String path, int duration, long albumId) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.path = path;
        this.duration = duration;
        this.albumId = albumId;
    }

    public Song(LocalSongCache cache) {
        // The cache's boxed values are unboxed here, so a row with a null id, album id or duration
        // throws NullPointerException.
        this(cache.getId(), cache.getName(), cache.getSinger(), cache.getPath(), cache.getDuration().intValue(), cache.getAlbumId());
    }

    protected Song(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in the constructor's
        // parameter order.
        this(in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in Song(Parcel) follows the constructor's parameters.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(singer);
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeLong(albumId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getPath() {
        return path;
    }

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public int getDuration() {
        return duration;
    }
}
