/*
 * Previous-song event object with no arguments and no data.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 上一首
 */
public class PlayPreviousEvent {
    public PlayPreviousEvent(){

    }
}
