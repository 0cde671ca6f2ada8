package valvilia.smartmusic.musicplayer.radio.radio;

/**
 * The radio service paused (from any control); the screen shows the play icon.
 */
public class NotificationPauseEvent {
}
