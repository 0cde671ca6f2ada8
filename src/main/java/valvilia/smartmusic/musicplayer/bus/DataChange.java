package valvilia.smartmusic.musicplayer.bus;

/**
 * The play queue changed: replaced as a whole (all), or one song added.
 */
public class DataChange {
    private final boolean all;
    private final int position;

    public DataChange(boolean all, int position) {
        this.all = all;
        this.position = position;
    }

    public boolean isAll() {
        return all;
    }

    public int getPosition() {
        return position;
    }
}
