package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * Play the radio.
 */
public class PlayingEvent {
}
