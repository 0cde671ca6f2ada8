package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * Move through the radio queue: to the next station, or the previous one.
 */
public class RadioPlayNextEvent {
    private final boolean isNext;

    public RadioPlayNextEvent(boolean isNext) {
        this.isNext = isNext;
    }

    public boolean isNext() {
        return isNext;
    }
}
