/*
 * Drives the radio feature from the main screen's Radio tab through a genre's station list to the
 * player screen, its RadioService and the notification. Station pages come from the rule's web
 * server. Every data source given to the media player is recorded in order, so stream changes are
 * checked by URL, and the created MediaPlayer is captured to tell whether it plays. A screen or
 * notification button requests a service start, and serve() must be called after that to deliver
 * it to one ServiceController. The static EventBus and sleep countdown are reset around each test.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.radio.PlayerQueueManager;
import valvilia.smartmusic.musicplayer.radio.RadioListActivity;
import valvilia.smartmusic.musicplayer.radio.RadioPlaying;
import valvilia.smartmusic.musicplayer.radio.RadioService;
import valvilia.smartmusic.musicplayer.sleep.countdown.CountDownManager;

/**
 * The Radio tab's genres, a genre's station pages, the radio player screen and its service
 * with the notification. Robolectric's media player stands in for the device's: it plays whatever
 * stream it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * Serves the genre pages and streams; failNext and edits to its data change what it answers.
     */
    @Rule
    public ServerRule web = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /** The streams the radio's player was set to, in order. */
    private final List<DataSource> streams = new ArrayList<>();
    /**
     * The player created most recently, set by the create listener.
     */
    private MediaPlayer player;
    private ServiceController<RadioService> service;

    @Before
    public void setUp() throws Exception {
        // Nulling the static makes EventBus.getDefault build a fresh bus, so subscribers left by
        // earlier tests' screens get no events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance"); // it outlives a test
        bus.setAccessible(true);
        bus.set(null, null);
        // Each source is reported as one hour long (3,600,000 ms) with no preparation delay, so
        // preparing completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streams.add(source);
            return new ShadowMediaPlayer.MediaInfo(3_600_000, 0);
        });
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
        // The countdown is static and would otherwise keep running into the next test.
        CountDownManager.cancelCountDown();
    }

    private static int rows(RecyclerView list) {
        // Returns -1 while no adapter is set, which keeps it apart from an empty list's 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private DataSource stream(String station) {
        // The URL a station's stream is expected under, with the station's slug as the file name.
        return DataSource.toDataSource(web.server.baseUrl() + "/streams.radio.example/" + station + ".mp3");
    }

    /** The main screen as the shortcut notification's Radio button opens it. */
    private MainActivity radioTab() {
        // The extra value 2 makes the main screen open on the Radio tab, as the first test checks.
        return (MainActivity) AppRunner.start(new Intent(app, MainActivity.class).putExtra("RADIO", 2));
    }

    private RadioListActivity genre(MainActivity main, int position) {
        AppRunner.row(main.findViewById(R.id.rcv), position).performClick();
        return (RadioListActivity) AppRunner.next(main);
    }

    /** Hands the radio service the start the app asked for, and lets the stream get ready. */
    private void serve() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Skips pending starts for other services; if none targets RadioService, the null intent
        // ends the test with an exception.
        while (!RadioService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        // One controller is reused, so every later start reaches the same service instance, as
        // repeated startService calls do on a device.
        if (service == null) service = Robolectric.buildService(RadioService.class, intent).create();
        service.withIntent(intent).startCommand(0, 1);
        AppRunner.idle(0);
    }

    /** The first station of Pop, tapped in its list and playing. */
    private RadioPlaying playFirstPopStation() {
        RadioListActivity pop = genre(radioTab(), 0);
        RecyclerView stations = pop.findViewById(R.id.recycle_view);
        // Ten stations plus the footer row.
        AppRunner.waitFor("stations", () -> rows(stations) == 10 + 1);
        AppRunner.row(stations, 0).performClick();
        RadioPlaying screen = (RadioPlaying) AppRunner.start(AppRunner.nextScreen(app));
        serve();
        return screen;
    }

    private static int icon(RadioPlaying screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theRadioTabListsTheGenresAndAGenreItsStationsPageByPage() {
        MainActivity main = radioTab();
        assertEquals(R.id.tab_radio, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        RecyclerView genres = main.findViewById(R.id.rcv);
        // Six genres, with Pop at row 0 and Talk at row 5.
        assertEquals(6, rows(genres));
        assertEquals("Pop", text(AppRunner.row(genres, 0), R.id.tv_main));
        assertEquals("Talk", text(AppRunner.row(genres, 5), R.id.tv_main));

        RadioListActivity pop = genre(main, 0);
        RecyclerView stations = pop.findViewById(R.id.recycle_view);
        AppRunner.waitFor("page 1", () -> rows(stations) == 10 + 1);
        // tv_description holds the station's name and tv_title its genres.
        assertEquals("Pop Wave FM", text(AppRunner.row(stations, 0), R.id.tv_description));
        assertEquals("Pop, Top 40", text(AppRunner.row(stations, 0), R.id.tv_title));
        // Scrolling to the footer at position 10 loads page 2, which adds four stations: 14 plus
        // the footer.
        stations.scrollToPosition(10);
        AppRunner.waitFor("page 2", () -> rows(stations) == 14 + 1);
        // The queue manager holds every loaded station, so the last one is at index 13.
        assertEquals(14, PlayerQueueManager.getPlayerQueueManager().getSize());
        assertEquals("Pop Acoustic", PlayerQueueManager.getPlayerQueueManager().getBeanByIndex(13).getTitle());

        // a genre without stations: its list holds only the footer, which says there are no more
        RadioListActivity talk = genre(main, 5);
        RecyclerView none = talk.findViewById(R.id.recycle_view);
        // Waits until the footer is the only child and its load state text is visible.
        AppRunner.waitFor("the end", () -> none.getChildCount() == 1 && none.getChildAt(0).findViewById(R.id.tv_load_state).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(none));
        assertEquals(app.getString(R.string.no_more), text(none.getChildAt(0), R.id.tv_load_state));
    }

    @Test
    public void aGenresFirstPageThatFailsOrCannotBeReadStillShowsTheListInsteadOfSpinning() {
        MainActivity main = radioTab();
        // The next request fails, which here is the first page of genre 1.
        web.server.failNext(1);
        RadioListActivity failed = genre(main, 1);
        RecyclerView none = failed.findViewById(R.id.recycle_view);
        AppRunner.waitFor("the end", () -> none.getChildCount() == 1 && none.getChildAt(0).findViewById(R.id.tv_load_state).getVisibility() == View.VISIBLE);
        // The spinner is hidden even though the page failed.
        assertEquals(View.GONE, failed.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(app.getString(R.string.no_more), text(none.getChildAt(0), R.id.tv_load_state));

        // a first page without its stations: the list shows and the next page comes in
        web.server.data.getAsJsonObject("storage").add("radiodb/pop/pop_1.json", new com.google.gson.JsonObject());
        RadioListActivity pop = genre(main, 0);
        RecyclerView stations = pop.findViewById(R.id.recycle_view);
        AppRunner.waitFor("page 2", () -> rows(stations) == 4 + 1);
        assertEquals(View.GONE, pop.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aTappedStationPlaysAndTheScreenMovesThroughTheListPausesAndPlays() {
        RadioPlaying screen = playFirstPopStation();
        // set once on the first start (no second prepare)
        assertEquals(Arrays.asList(stream("pop-wave-fm")), streams);
        assertTrue(player.isPlaying());
        assertEquals("Pop Wave FM", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
        assertEquals(R.drawable.ic_radio_pause, icon(screen));

        // Next requests a service start, which serve() delivers.
        AppRunner.click(screen, R.id.iv_next);
        serve();
        assertEquals(stream("chart-city"), streams.get(streams.size() - 1));
        assertEquals("Chart City", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(player.isPlaying());
        AppRunner.click(screen, R.id.iv_previous);
        serve();
        assertEquals(stream("pop-wave-fm"), streams.get(streams.size() - 1));
        AppRunner.click(screen, R.id.iv_previous);
        serve();
        // before the first station comes the last one loaded
        assertEquals(stream("pop-classics"), streams.get(streams.size() - 1));
        assertTrue(player.isPlaying());

        // Play and pause need no serve() call, and the icon follows the player's state.
        AppRunner.click(screen, R.id.iv_play_pause);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_radio_play, icon(screen));
        AppRunner.click(screen, R.id.iv_play_pause);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_radio_pause, icon(screen));
    }

    @Test
    public void theNotificationPausesPlaysSkipsAndStopsTheRadio() throws Exception {
        RadioPlaying screen = playFirstPopStation();
        // 909 is the notification id the radio service posts under.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(909);
        // Applying the big view inflates its buttons; their clicks send pending intents that
        // serve() then delivers.
        View buttons = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Pop Wave FM", text(buttons, R.id.author));

        buttons.findViewById(R.id.pause_play_video).performClick();
        serve();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_radio_play, icon(screen));
        buttons.findViewById(R.id.pause_play_video).performClick();
        serve();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_radio_pause, icon(screen));

        buttons.findViewById(R.id.next_video).performClick();
        serve(); // the notification's next reaches the screen, which starts the next station
        serve();
        // After the relayed next, chart-city is the newest stream and plays.
        assertEquals(stream("chart-city"), streams.get(streams.size() - 1));
        assertTrue(player.isPlaying());

        // Stop closes the screen and the service stops itself; it is then destroyed and nulled so
        // the teardown does not destroy it again.
        buttons.findViewById(R.id.stop_service).performClick();
        serve();
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        service = null;
        // the notification's tap without a current station opens an empty player screen
        notification.contentIntent.send();
        RadioPlaying empty = (RadioPlaying) AppRunner.start(AppRunner.nextScreen(app));
        assertEquals("", text(empty.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void theNotificationsTapComesBackToTheOneRadioScreenWhereNextPlaysTheNextStation() throws Exception {
        RadioPlaying screen = playFirstPopStation();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(909);
        // The tap returns to the existing screen rather than a new one, and it still does so after
        // the screen has been left.
        notification.contentIntent.send();
        assertSame(screen, AppRunner.open(AppRunner.nextScreen(app), screen));
        AppRunner.leave(screen);
        notification.contentIntent.send();
        assertSame(screen, AppRunner.open(AppRunner.nextScreen(app), screen));

        // Next still works on the reused screen.
        AppRunner.click(screen, R.id.iv_next);
        serve();
        assertEquals(stream("chart-city"), streams.get(streams.size() - 1));
        assertTrue(player.isPlaying());
        assertEquals("Chart City", text(screen.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void theSleepTimersEndStopsTheRadio() {
        RadioPlaying screen = playFirstPopStation();
        // A 60 s countdown with 1 s ticks; idling 61 s runs it past its end.
        CountDownManager.startCountDown(60_000L, 1000L);
        AppRunner.idle(61_000);
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // isStarting is static and must be cleared once the service stops.
        assertFalse(RadioService.isStarting);
    }
}
