/*
 * Stop event object with no arguments and no data.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 停止播放
 */
public class StopEvent {
    public StopEvent(){

    }
}
