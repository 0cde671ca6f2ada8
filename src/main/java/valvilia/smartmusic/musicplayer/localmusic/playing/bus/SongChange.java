/*
 * Song-change event object with no arguments and no data.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 代表音乐已经改变了，可以更新音乐的信息了
 */

public class SongChange {
    public SongChange(){

    }
}
