package valvilia.smartmusic.musicplayer.bus;

/**
 * The web player's state as the page reports it: "-1" unstarted, "0" ended, "1" playing,
 * "2" paused, "3" buffering, "5" cued, "9" error, "10" ready.
 */
public class StateEvent {
    private final String state;

    public StateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
