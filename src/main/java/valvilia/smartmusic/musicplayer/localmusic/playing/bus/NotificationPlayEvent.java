/*
 * Stateless play event; the id passed to the constructor is not stored.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 通过通知栏的播放
 */
public class NotificationPlayEvent {
    public NotificationPlayEvent(String id){

    }
}
