/*
 * Holds a folder's nullable ID and its name, and moves them through Android Parcels. writeToParcel
 * and the Parcel constructor must read and write fields in the same order.
 */
package valvilia.smartmusic.musicplayer.localmusic.localdb;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalFolder implements Parcelable {
    private Long ID;
    private String folder_name;

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }


    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }


    protected LocalFolder(Parcel in) {
        // A flag byte comes before the ID: 0 means null, and 1 means a long follows. For example,
        // ID 5 writes byte 1 then long 5, while a null ID writes only byte 0 before the name.
        if (in.readByte() == 0) {
            ID = null;
        } else {
            ID = in.readLong();
        }
        folder_name = in.readString();
    }

    public LocalFolder(Long ID, String folder_name) {
        this.ID = ID;
        this.folder_name = folder_name;
    }

    public LocalFolder() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (ID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(ID);
        }
        dest.writeString(folder_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild LocalFolder objects and arrays from a
     * Parcel.
     */
    public static final Creator<LocalFolder> CREATOR = new Creator<LocalFolder>() {
        @Override
        public LocalFolder createFromParcel(Parcel in) {
            return new LocalFolder(in);
        }

        @Override
        public LocalFolder[] newArray(int size) {
            return new LocalFolder[size];
        }
    };
}
