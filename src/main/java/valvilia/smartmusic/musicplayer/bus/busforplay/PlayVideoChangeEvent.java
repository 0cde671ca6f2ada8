/*
 * Holds one song reference, set at construction and returned unchanged by getVideo; null is passed
 * through as given.
 */
package valvilia.smartmusic.musicplayer.bus.busforplay;

import valvilia.smartmusic.musicplayer.module.MusicBean;

/**
 * The player moved to another song.
 */
public class PlayVideoChangeEvent {
    private final MusicBean video;

    public PlayVideoChangeEvent(MusicBean video) {
        this.video = video;
    }

    public MusicBean getVideo() {
        return video;
    }
}
