package valvilia.smartmusic.musicplayer.sleep.countdown.event;

/**
 * A tick of the sleep timer: the time left in ms.
 */
public class CountdownEvent {
    private final long millisUntilFinished;

    public CountdownEvent(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }
}
