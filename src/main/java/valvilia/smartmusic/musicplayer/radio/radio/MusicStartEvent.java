package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * The radio's stream is prepared and playing.
 */
public class MusicStartEvent {
}
