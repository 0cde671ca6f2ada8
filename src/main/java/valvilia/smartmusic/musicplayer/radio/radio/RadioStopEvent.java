package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * The radio service stops; its screen closes.
 */
public class RadioStopEvent {
}
