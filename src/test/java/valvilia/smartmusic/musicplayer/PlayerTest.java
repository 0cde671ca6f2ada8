/*
 * Drives the player service under Robolectric. Each test either fills the shared QueueLab queue or
 * taps a chart row, then takes the service start the app requested and binds that instance. It
 * then calls the page object's callbacks and reads the results from several places: the last
 * javascript: URL loaded into the service's web player, YTService's static fields, the full player
 * and lock screen views, and the notification manager's records. The queue, current mode and
 * service outlive a test, so the teardown resets all three.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.lock.LockPlay;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.permission.TransparentDialogActivity;
import valvilia.smartmusic.musicplayer.player.JavaScriptInterface;
import valvilia.smartmusic.musicplayer.player.PlayActivity;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.player.YTService;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

/**
 * The player service and its web player window, the full player, the notification,
 * the lock screen and the overlay-permission guide. The page's part (its JavaScript calling
 * javascriptInterface) is played by the test, as WebView runs no script here.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Local web server; the player page's base URL points at it, and the thumbnail test counts its
     * request log.
     */
    @Rule
    public ServerRule web = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One instance serves every test, and its callbacks are only called after startRequested has
     * created a service to receive them.
     */
    private final JavaScriptInterface page = new JavaScriptInterface();
    /**
     * Held so the teardown can destroy whichever service a test built; it stays null when a test
     * never started one.
     */
    private ServiceController<YTService> service;

    @Before
    public void grantOverlay() {
        // The floating web player window needs this permission; the overlay test turns it off
        // again for itself.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stopService() {
        // Mode goes back to ORDER because the modes test cycles it and YTService keeps it in a
        // static field.
        if (service != null) service.destroy();
        QueueLab.getQueueLab().clearQueues();
        YTService.mCurrentMode = "ORDER";
    }

    private static MusicBean song(String id) {
        return LibraryTest.song(id);
    }

    /** Starts the service the way the app asked for it, and lets the page report ready. */
    private YTService startRequested() {
        // Takes the pending start request and fails unless it targets YTService, which catches a
        // tap that started something else.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(YTService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(YTService.class, intent).create().startCommand(0, 1);
        // Registers this service's binder so that later bindService calls, such as the full
        // player's, connect to this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.get().onBind(intent));
        // The ready report is what loads the current song into the page, so it must follow the
        // start.
        page.onPlayerReady();
        AppRunner.idle(0);
        return service.get();
    }

    private String lastJs(YTService s) {
        // The service drives the page by loading javascript: URLs, so the last loaded URL is its
        // latest command, for example javascript:pauseVideo().
        return ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(s.getWebPlayer().getPlayer())).getLastLoadedUrl();
    }

    private YTService play(List<MusicBean> queue, int index) {
        // Replaces the queue with exactly this list and marks the indexed song as current before
        // the start, so the service begins from it.
        QueueLab.getQueueLab().clearQueues();
        QueueLab.getQueueLab().addMusicListToQueue(queue, queue.get(index));
        YTService.start(app, queue.get(index));
        return startRequested();
    }

    /** A chart playlist's screen, its songs loaded. */
    private RecyclerView playlistSongs() {
        PlaylistBean bean = new PlaylistBean();
        bean.setType("curated_playlist");
        bean.setTitle("Trending");
        bean.setPlaylistId("PLFgquLnL59akA2PflFpeQG9L01VFg90wS");
        TopListActivity list = (TopListActivity) AppRunner.start(new Intent(app, TopListActivity.class).putExtra("ARG_HOME_PLAYLIST", bean));
        RecyclerView songs = list.findViewById(R.id.top_recycler_view);
        // More than one row must be present before the tests tap row 2 or row 0.
        AppRunner.waitFor("songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() > 1);
        AppRunner.idle(100);
        return songs;
    }

    @Test
    public void aTappedSongStartsTheServiceWithItsPlaylistAndTheReadyPageLoadsIt() {
        // Tapping the third row queues the chart's whole list (30 songs here) and requests the
        // service start.
        AppRunner.row(playlistSongs(), 2).performClick();
        assertEquals(30, QueueLab.getQueueLab().getSize());
        YTService s = startRequested();
        MusicBean third = QueueLab.getQueueLab().getVideoByIndex(2);
        assertEquals(third, YTService.mCurrentVideo);
        // The tapped song is loaded starting at second 0.
        assertEquals("javascript:loadVideoAtTime('" + third.getVideoId() + "',0)", lastJs(s));
        ShadowWebView web = org.robolectric.shadow.api.Shadow.extract(s.getWebPlayer().getPlayer());
        assertEquals(this.web.server.baseUrl() + "/www.youtube.com/player_api", web.getLastLoadDataWithBaseURL().baseUrl);
        // The web player lives in a window of its own, which must be attached for the page to
        // play.
        assertTrue(s.getWebPlayer().getPlayer().isAttachedToWindow());
        // Playing the song records exactly one entry in the history folder.
        assertEquals(1, DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).size());
    }

    @Test
    public void nextPreviousModesAndTheEndOfASongPickTheRightSong() {
        List<MusicBean> queue = Arrays.asList(song("s0"), song("s1"), song("s2"));
        YTService s = play(new ArrayList<>(queue), 0);
        // From s0, true lands on s2, so true means previous and wraps to the end; false then wraps
        // from s2 back to s0.
        s.onPreOrNextButtonClick(true);
        assertEquals("s2", YTService.mCurrentVideo.getVideoId());
        s.onPreOrNextButtonClick(false);
        assertEquals("s0", YTService.mCurrentVideo.getVideoId());
        // State 0 is the page's ended report; in ORDER it advances s0 to s1.
        page.onPlayerStateChanged("0");
        AppRunner.idle(0);
        assertEquals("s1", YTService.mCurrentVideo.getVideoId());

        // setPlayMode steps ORDER, REPEAT, SHUFFLE, ORDER and returns the new mode; in REPEAT an
        // ended s1 is loaded again from 0.
        assertEquals("REPEAT", s.setPlayMode());
        page.onPlayerStateChanged("0");
        AppRunner.idle(0);
        assertEquals("s1", YTService.mCurrentVideo.getVideoId());
        assertEquals("javascript:loadVideoAtTime('s1',0)", lastJs(s));

        assertEquals("SHUFFLE", s.setPlayMode());
        // Each of five shuffled nexts must leave the current song.
        for (int i = 0; i < 5; i++) {
            String before = YTService.mCurrentVideo.getVideoId();
            s.onPreOrNextButtonClick(false);
            assertNotEquals(before, YTService.mCurrentVideo.getVideoId());
        }
        assertEquals("ORDER", s.setPlayMode());

        // A page error keeps the three-song queue and still leaves a song current.
        page.onPlayerError("150");
        AppRunner.idle(0);
        assertTrue(QueueLab.getQueueLab().getSize() == 3 && YTService.mCurrentVideo != null);

        // the sleep timer's end stops the song
        org.greenrobot.eventbus.EventBus.getDefault().post(new valvilia.smartmusic.musicplayer.sleep.countdown.event.TimeStopEvent());
        assertEquals("javascript:pauseVideo()", lastJs(s));
    }

    @Test
    public void fullPlayerAndNotificationFollowPlayAndPause() {
        YTService s = play(new ArrayList<>(Arrays.asList(song("p0"), song("p1"))), 1);
        // actionStart only asks for the full player; the intent it started is taken and launched
        // here.
        PlayActivity.actionStart(app, YTService.mCurrentVideo);
        PlayActivity player = (PlayActivity) AppRunner.start(shadowOf(app).getNextStartedActivity());
        assertEquals("Song p1", ((TextView) player.findViewById(R.id.tv_song_name)).getText().toString());

        // State 1 means playing: isPlaying turns on, the button shows pause and a notification is
        // posted.
        page.onPlayerStateChanged("1");
        AppRunner.idle(0);
        assertTrue(YTService.isPlaying);
        ImageButton play = player.findViewById(R.id.btn_play);
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(R.drawable.ic_app_root, n.getSmallIcon().getResId());

        // The click only sends pauseVideo; the icon flips to play after the page reports state 2,
        // so the screen follows the page's reports.
        AppRunner.click(player, R.id.btn_play);
        assertEquals("javascript:pauseVideo()", lastJs(s));
        page.onPlayerStateChanged("2");
        AppRunner.idle(0);
        assertFalse(YTService.isPlaying);
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Next from p1, the last song, wraps to p0.
        AppRunner.click(player, R.id.btn_next);
        AppRunner.idle(0);
        assertEquals("Song p0", ((TextView) player.findViewById(R.id.tv_song_name)).getText().toString());

        // the notification's play button, then the menu's full size and battery saver
        service.startCommand(0, 2);
        // ACTION_PLAY_PAUSE while paused sends playVideo.
        s.onStartCommand(new Intent(app, YTService.class).setAction(YTService.ACTION_PLAY_PAUSE), 0, 3);
        assertEquals("javascript:playVideo()", lastJs(s));
        // Choosing full size sets mCurrentSize to FULL and closes the full player.
        shadowOf(player).clickMenuItem(R.id.menu_item_full);
        assertEquals("FULL", YTService.mCurrentSize);
        assertTrue(player.isFinishing());
        PlayActivity again = (PlayActivity) AppRunner.start(new Intent(app, PlayActivity.class));
        shadowOf(again).clickMenuItem(R.id.menu_item_save_battery);
        assertEquals(valvilia.smartmusic.musicplayer.player.BlcakgroundActivity.class.getName(), AppRunner.nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void theFullPlayerWithNoSongKnownIgnoresDownloadAndLyrics() {
        Intent bind = new Intent(app, YTService.class);
        // Built and bound but never started, so no song is loaded; mCurrentVideo is static and is
        // cleared explicitly.
        service = Robolectric.buildService(YTService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
        YTService.mCurrentVideo = null;
        // Download is enabled so that the setting cannot be the reason a tap does nothing.
        SuperSp.setDownloadEnable(app, true);
        PlayActivity player = (PlayActivity) AppRunner.start(new Intent(app, PlayActivity.class));
        AppRunner.click(player, R.id.btn_down);
        AppRunner.click(player, R.id.btn_options);
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly with the lyrics item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.show_lyrics));
        AppRunner.idle(0);
        // Neither a screen nor a fragment may appear when no song is known.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(player.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theLockScreenPlayerComesOnlyWithItsSetting() {
        play(new ArrayList<>(Arrays.asList(song("l0"))), 0);
        // Turning the screen off while a song is loaded opens LockPlay.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRunner.idle(0);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockPlay.class.getName(), lock.getComponent().getClassName());
        LockPlay screen = (LockPlay) AppRunner.start(lock);
        assertEquals("Song l0", ((TextView) screen.findViewById(R.id.tv_song_name)).getText().toString());
        AppRunner.click(screen, R.id.iv_lock_more);
        // The more button shows a popup window, and its buttons are found in that window's content
        // view.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_about).performClick();
        assertEquals(valvilia.smartmusic.musicplayer.activity.AboutusActivity.class.getName(), AppRunner.nextScreen(screen).getComponent().getClassName());
        // Turning it off closes the lock screen and clears the lock setting, so the next
        // screen-off opens nothing.
        popup.findViewById(R.id.btn_turn_off).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(SuperSp.isLockEnable(app));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRunner.idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutTheOverlayPermissionASongTapOpensTheSystemScreenWithTheGuideOverItInsteadOfPlaying() {
        ShadowSettings.setCanDrawOverlays(false);
        RecyclerView songs = playlistSongs();
        AppRunner.row(songs, 0).performClick();
        android.app.Activity host = (android.app.Activity) songs.getContext();
        // the guide was started last, over the system's screen
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(TransparentDialogActivity.class.getName(), guide.getComponent().getClassName());
        Intent system = shadowOf(host).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, system.getAction());
        // The permission screen is opened for this app's own package.
        assertEquals("package:" + app.getPackageName(), system.getDataString());
        // No service start is requested, so nothing plays until the permission is granted.
        assertNull(shadowOf(app).getNextStartedService());

        // the guide's screen is rebuilt from its saved state, as after the process was ended
        android.os.Bundle state = new android.os.Bundle();
        // The first guide saves its state; a second guide built from that bundle must still hold
        // the "window permission" fragment.
        Robolectric.buildActivity(TransparentDialogActivity.class, guide).setup().saveInstanceState(state);
        TransparentDialogActivity again = Robolectric.buildActivity(TransparentDialogActivity.class, guide).setup(state).get();
        AppRunner.idle(0);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("window permission").isAdded());
    }

    /**
     * Measures RemoteViews by its parceled byte count; RemoteViews keeps every set call as an
     * action, so views that kept receiving updates would get larger.
     */
    private static int size(android.widget.RemoteViews views) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        views.writeToParcel(parcel, 0);
        int size = parcel.dataSize();
        // Returns the parcel to its pool; obtain and recycle are paired.
        parcel.recycle();
        return size;
    }

    @Test
    public void theNotificationShowsTheCurrentSongAndStateInViewsThatDontGrowWithOneThumbnailFetchASong() {
        List<MusicBean> queue = new ArrayList<>();
        for (String id : new String[]{"v0001aaaaaa", "v0002aaaaaa"}) {
            MusicBean m = song(id);
            // WebHosts.url routes the thumbnail through the test server, where each fetch shows up
            // as a request under /i.ytimg.com/vi/<id>/.
            m.setThumbnails(valvilia.smartmusic.musicplayer.net.WebHosts.url("https://i.ytimg.com/vi/" + id + "/mqdefault.jpg"));
            queue.add(m);
        }
        YTService s = play(queue, 0);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // -1 means not yet measured; the first song's notification size becomes the baseline for
        // both.
        int sizeWithThumbnail = -1;
        for (MusicBean song : queue) {
            String fetch = "/i.ytimg.com/vi/" + song.getVideoId() + "/";
            java.util.function.LongSupplier fetches = () -> web.server.requests().stream().filter(r -> r.contains(fetch)).count();
            // Waits for at least one fetch of this song's thumbnail, then records the count once
            // things settle.
            AppRunner.waitFor("the thumbnail", () -> fetches.getAsLong() > 0);
            AppRunner.settle();
            long fetched = fetches.getAsLong();
            for (int i = 0; i < 10; i++) {
                // Ten alternating play and pause reports; the extra state 1 after them leaves the
                // song playing, so the pause icon is expected.
                page.onPlayerStateChanged(i % 2 == 0 ? "1" : "2");
                AppRunner.idle(0);
            }
            page.onPlayerStateChanged("1");
            AppRunner.settle();
            // the play/pause updates fetched it no more (player screens left open by earlier tests fetch it too)
            assertEquals(fetched, fetches.getAsLong());
            android.widget.RemoteViews big = shadowOf(nm).getAllNotifications().get(0).bigContentView;
            if (sizeWithThumbnail < 0) sizeWithThumbnail = size(big);
            // The second song, after twenty updates in all, must give the same byte size as the
            // first.
            assertEquals(sizeWithThumbnail, size(big));
            android.view.View shown = big.apply(app, null);
            assertEquals(song.getTitle(), ((TextView) shown.findViewById(R.id.title)).getText().toString());
            assertEquals(R.drawable.ic_pause, shadowOf(((android.widget.ImageView) shown.findViewById(R.id.pause_play_video)).getDrawable()).getCreatedFromResId());
            // Moves to the next song for the next round of the loop.
            s.onPreOrNextButtonClick(false);
        }
    }
}
