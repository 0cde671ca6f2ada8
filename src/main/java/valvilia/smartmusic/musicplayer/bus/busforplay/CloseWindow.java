package valvilia.smartmusic.musicplayer.bus.busforplay;

/**
 * The player was closed: its screens finish.
 */
public class CloseWindow {
}
