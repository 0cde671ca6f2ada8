/*
 * Carries one int, endTime, set at construction and readable through the public field or the
 * getter.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 播放中滚动seekbar
 */
public class SeekbarScrollEvent {
    public SeekbarScrollEvent(int endTime){
        this.endTime = endTime;
    }

    public int endTime;

    public int getEndTime(){
        return endTime;
    }

}
