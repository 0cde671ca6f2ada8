/*
 * Pause event object with no arguments and no data.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 暂停播放
 */
public class PauseEvent {
    public PauseEvent(){

    }
}
