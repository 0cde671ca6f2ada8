package valvilia.smartmusic.musicplayer.sleep.countdown.event;

/**
 * The sleep timer ran out.
 */
public class CountFinish {
}
