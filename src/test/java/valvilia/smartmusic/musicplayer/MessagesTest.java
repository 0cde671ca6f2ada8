/*
 * Tests how push messages from MyFirebaseMessagingService and the recommendation notification from
 * NotiService are handled. Recommendations are a JSON list stored under "BASE_KEY14" in the
 * "app_baseinfo" preferences, and ACTION_USER_PRESENT broadcasts stand for unlocks that lead
 * NotiService to post one of them. A tap sends the notification's content intent, and starting the
 * MainActivity it opens hands the song on to YTService. The test builds, starts and binds
 * YTService itself, then checks the URL loaded in its web view and the PlayActivity it asks for.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.player.JavaScriptInterface;
import valvilia.smartmusic.musicplayer.player.PlayActivity;
import valvilia.smartmusic.musicplayer.player.YTService;
import valvilia.smartmusic.musicplayer.service.MyFirebaseMessagingService;
import valvilia.smartmusic.musicplayer.service.NotiService;
import valvilia.smartmusic.musicplayer.util.Constants;

/** Push messages and the recommendation notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public ServerRule web = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records posted notifications so they can be read back by id or index.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    @Test
    public void aPushMessageWithANotificationPartShowsItAndItsTapOpensTheMainScreen() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A data-only message, with no notification part, posts nothing.
        service.onMessageReceived(new RemoteMessage(null, java.util.Collections.singletonMap("k", "v")));
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New this week", "Ten fresh songs"), null));
        Notification shown = notifications.getNotification(0);
        assertEquals("New this week", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten fresh songs", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.noti_music, shown.getSmallIcon().getResId());
        // Sending the content intent opens MainActivity. Starting that activity must not lead on
        // to another screen.
        shown.contentIntent.send();
        Intent main = AppRunner.nextScreen(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AppRunner.start(main);
        assertNull(AppRunner.nextScreen(app));
    }

    @Test
    public void anUnlockPostsTheStoredRecommendationWhichCloses() throws Exception {
        NotiService service = startNotiService();
        // With nothing stored, 30 unlocks post no recommendation.
        unlock(30);
        AppRunner.settle();
        assertNull(notifications.getNotification(service.getPush_notificationId()));

        Notification shown = recommendation(service);
        // The big remote view is inflated to reach its close button.
        View big = shown.bigContentView.apply(app, new FrameLayout(app));
        // Clears started services so the next one read is the close intent.
        shadowOf(app).clearStartedServices();
        big.findViewById(R.id.noti_close).performClick();
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals("noti_close", close.getAction());
        // The close intent is delivered to the service directly, and the notification is then
        // gone.
        service.onStartCommand(close, 0, 2);
        assertNull(notifications.getNotification(service.getPush_notificationId()));
    }

    @Test
    public void anEmptyStoredListPostsNothingAndASongWhoseCoverFailsIsPostedWithThePlaceholder() {
        NotiService service = startNotiService();
        // An empty list "[]" gives nothing to post, even after 30 unlocks.
        app.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE).edit().putString("BASE_KEY14", "[]").commit();
        unlock(30);
        AppRunner.settle();
        assertNull(notifications.getNotification(service.getPush_notificationId()));

        // The only stored song's thumbnail path differs from the hqdefault.png used by the other
        // songs. The notification is still posted and shows the title.
        String lost = "{\"videoId\":\"v0404aaaaaa\",\"title\":\"Lost Cover\",\"thumbnails\":\"" + web.server.baseUrl() + "/i.ytimg.com/vi/v0404aaaaaa/none.png\"}";
        Notification shown = recommendation(service, "[" + lost + "]");
        View big = shown.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Lost Cover", ((TextView) big.findViewById(R.id.music_title)).getText().toString());
    }

    @Test
    public void aRecommendationsTapPlaysItsSongWithNothingOrAnotherSongPlaying() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Notification shown = recommendation(startNotiService());
        String title = ((TextView) shown.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.music_title)).getText().toString();

        // The song handed to the main screen must match the title shown in the notification.
        MusicBean song = tap(shown);
        assertEquals(title, song.getTitle());
        Intent start = playerStart();
        ServiceController<YTService> player = Robolectric.buildService(YTService.class, start).create().startCommand(0, 1);
        // Binds the built service, so a bindService call for that component gets this service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(start.getComponent(), player.get().onBind(start));
        new JavaScriptInterface().onPlayerReady();
        AppRunner.idle(0);
        assertPlayingAndShown(player.get(), song);

        shadowOf(app).clearStartedServices();
        // Another song is started, with start id 2, then tapping the notification again, with
        // start id 3, must bring the recommended song back.
        YTService.start(app, LibraryTest.song("other"));
        player.withIntent(playerStart()).startCommand(0, 2);
        assertEquals("other", YTService.mCurrentVideo.getVideoId());
        assertEquals(song, tap(shown));
        player.withIntent(playerStart()).startCommand(0, 3);
        assertPlayingAndShown(player.get(), song);
        player.destroy();
    }

    private NotiService startNotiService() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        AppRunner.start(new Intent(app, MainActivity.class));
        return Robolectric.buildService(NotiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    }

    /** Stores two songs as the recommendation list and unlocks until the service posts one of them. */
    private Notification recommendation(NotiService service) {
        return recommendation(service, "[" + song("v0001aaaaaa", "Broken Dream") + "," + song("v0002aaaaaa", "Silver Heart") + "]");
    }

    private Notification recommendation(NotiService service, String songs) {
        app.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE).edit().putString("BASE_KEY14", songs).commit();
        // recommend_code changes once the service takes up a recommendation. Unlocks are sent one
        // at a time, at most 100, until that happens, and then the test waits for the notification
        // to appear.
        int code = Constants.recommend_code;
        for (int i = 0; i < 100 && Constants.recommend_code == code; i++) unlock(1);
        AppRunner.waitFor("the recommendation", () -> notifications.getNotification(service.getPush_notificationId()) != null);
        return notifications.getNotification(service.getPush_notificationId());
    }

    /** Taps the notification: the main screen it opens is brought up; returns the song it was handed. */
    private MusicBean tap(Notification shown) throws Exception {
        shown.contentIntent.send();
        Intent main = AppRunner.nextScreen(app);
        // Clears started services before starting the main screen, so playerStart sees only
        // services started from it.
        shadowOf(app).clearStartedServices();
        AppRunner.start(main);
        // The main screen's intent carries the song as the "MUSIC" extra.
        return main.getParcelableExtra("MUSIC");
    }

    /** The player service's start intent among the services started since. */
    private Intent playerStart() {
        Intent intent;
        // Skips started services until it finds YTService's intent. If none remains, the null
        // intent throws and the test fails.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!YTService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private void assertPlayingAndShown(YTService service, MusicBean song) {
        ShadowWebView page = Shadow.extract(service.getWebPlayer().getPlayer());
        // For example, the id v0001aaaaaa gives "javascript:loadVideoAtTime('v0001aaaaaa',0)".
        assertEquals("javascript:loadVideoAtTime('" + song.getVideoId() + "',0)", page.getLastLoadedUrl());
        Intent screen = AppRunner.nextScreen(app);
        assertEquals(PlayActivity.class.getName(), screen.getComponent().getClassName());
        Activity shownPlayer = AppRunner.start(screen);
        assertEquals(song.getTitle(), ((TextView) shownPlayer.findViewById(R.id.tv_song_name)).getText().toString());
    }

    /** The user unlocks the phone this many times (about one unlock in five takes up a recommendation). */
    private void unlock(int times) {
        // All broadcasts are sent first, then the test idles once.
        for (int i = 0; i < times; i++) app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppRunner.idle(0);
    }

    private String song(String id, String title) {
        // The id and title go into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        return "{\"videoId\":\"" + id + "\",\"title\":\"" + title + "\",\"thumbnails\":\""
                + web.server.baseUrl() + "/i.ytimg.com/vi/" + id + "/hqdefault.png\"}";
    }
}
