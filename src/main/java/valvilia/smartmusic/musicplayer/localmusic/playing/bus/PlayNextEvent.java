/*
 * Next-song event object with no arguments and no data.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 下一首
 */
public class PlayNextEvent {
    public PlayNextEvent(){

    }
}
