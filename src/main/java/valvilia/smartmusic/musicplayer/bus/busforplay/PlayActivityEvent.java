package valvilia.smartmusic.musicplayer.bus.busforplay;

/**
 * The full player left the screen; the player goes back to its small window.
 */
public class PlayActivityEvent {
    private final int code;

    public PlayActivityEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
