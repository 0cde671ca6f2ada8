package valvilia.smartmusic.musicplayer.bus;

/**
 * The user's source or country changed, so screens may show their extra rows.
 */
public class FBEvent {
}
