package valvilia.smartmusic.musicplayer.bus;

/**
 * Leaves the battery-saver screen.
 */
public class PowerEvent {
}
