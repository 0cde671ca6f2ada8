package valvilia.smartmusic.musicplayer.bus;

/**
 * A player screen (full player, lock screen) came to the front and shows the video itself.
 */
public class LockPlayEvent {
    private final boolean showing;

    public LockPlayEvent(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }
}
