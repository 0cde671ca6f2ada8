package valvilia.smartmusic.musicplayer.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The alarm NotiManager.createScheduleNotification sets: shows the daily or new-song notification. */
public class MusicUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotiManager.createNoti(context);
    }
}
