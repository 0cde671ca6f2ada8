/*
 * Stateless event for a deleted local song; the constructor does not keep its Song argument.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

import valvilia.smartmusic.musicplayer.localmusic.local.Song;

public class LocalSongDeleteEvent {
    public LocalSongDeleteEvent(Song song) {
    }
}
