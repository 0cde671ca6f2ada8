package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * Pause the radio.
 */
public class PauseEvent {
}
