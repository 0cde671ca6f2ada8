/*
 * Playing event object with no arguments and no data.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 播放
 */
public class PlayingEvent {
    public PlayingEvent(){

    }
}
