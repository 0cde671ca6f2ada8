package valvilia.smartmusic.musicplayer.sleep.countdown.event;

/**
 * The sleep timer ran out: music stops.
 */
public class TimeStopEvent {
}
