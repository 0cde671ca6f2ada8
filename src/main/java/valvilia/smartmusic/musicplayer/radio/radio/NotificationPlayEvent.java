package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * The radio service plays (from any control); the screen shows the pause icon.
 */
public class NotificationPlayEvent {
}
