package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.player.PlayActivity;
import valvilia.smartmusic.musicplayer.service.MyFirebaseMessagingService;
import valvilia.smartmusic.musicplayer.service.NotiService;
import valvilia.smartmusic.musicplayer.util.Constants;

/** Job 29: push messages and the recommendation notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public ServerRule web = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    @Test
    public void aPushMessageWithANotificationPartShowsItAndItsTapOpensTheMainScreen() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(null, java.util.Collections.singletonMap("k", "v")));
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New this week", "Ten fresh songs"), null));
        Notification shown = notifications.getNotification(0);
        assertEquals("New this week", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten fresh songs", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.noti_music, shown.getSmallIcon().getResId());
        shown.contentIntent.send();
        assertEquals(MainActivity.class.getName(), AppRunner.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void anUnlockPostsTheStoredRecommendationWhichOpensThePlayerOrCloses() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        AppRunner.start(new Intent(app, MainActivity.class));
        NotiService service = Robolectric.buildService(NotiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        unlock(30);
        AppRunner.settle();
        assertNull(notifications.getNotification(service.getPush_notificationId()));

        String songs = "[" + song("v0001aaaaaa", "Broken Dream") + "," + song("v0002aaaaaa", "Silver Heart") + "]";
        app.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE).edit().putString("BASE_KEY14", songs).commit();
        int code = Constants.recommend_code;
        for (int i = 0; i < 100 && Constants.recommend_code == code; i++) unlock(1);
        AppRunner.waitFor("the recommendation", () -> notifications.getNotification(service.getPush_notificationId()) != null);
        Notification shown = notifications.getNotification(service.getPush_notificationId());
        View big = shown.bigContentView.apply(app, new FrameLayout(app));
        String title = ((TextView) big.findViewById(R.id.music_title)).getText().toString();

        shown.contentIntent.send();
        Intent main = AppRunner.nextScreen(app);
        MusicBean song = main.getParcelableExtra("MUSIC");
        assertEquals(title, song.getTitle());
        AppRunner.start(main);
        Intent player = AppRunner.nextScreen(app);
        assertEquals(PlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(song, player.getParcelableExtra("ARG_VIDEO"));

        shadowOf(app).clearStartedServices();
        big.findViewById(R.id.noti_close).performClick();
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals("noti_close", close.getAction());
        service.onStartCommand(close, 0, 2);
        assertNull(notifications.getNotification(service.getPush_notificationId()));
    }

    /** The user unlocks the phone this many times (about one unlock in five takes up a recommendation). */
    private void unlock(int times) {
        for (int i = 0; i < times; i++) app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppRunner.idle(0);
    }

    private String song(String id, String title) {
        return "{\"videoId\":\"" + id + "\",\"title\":\"" + title + "\",\"thumbnails\":\""
                + web.server.baseUrl() + "/i.ytimg.com/vi/" + id + "/hqdefault.png\"}";
    }
}
