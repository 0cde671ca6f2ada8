/*
 * Stateless pause event; the id passed to the constructor is not stored.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

/**
 * 通过通知栏的暂停
 */
public class NotificationPauseEvent {
    public NotificationPauseEvent(String id){

    }
}
