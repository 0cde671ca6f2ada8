/*
 * Exercises the local library hub, playlists, the local player service and the equalizer. It uses
 * a content provider registered as "media" that answers every query with ROWS and records each
 * deleted URI in DELETED. setUp makes three empty files, two under Music/ and one under Other/,
 * and gives each a 180000 ms duration in ShadowMediaPlayer. The helpers lay out RecyclerViews at
 * 1080x1920 so rows exist as children, and they drive row popup menus and hub tabs. play() builds
 * LocalPlayingService from the intent the player screen started, and stopPlayer destroys it after
 * each test.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import code.name.monkey.retromusic.activities.LocalMainActivity;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalFolder;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalModule;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingActivity;
import valvilia.smartmusic.musicplayer.localmusic.local.TempItem;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingService;

/** The local library, playlists, local player, equalizer. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    /**
     * Static because Robolectric creates the provider instance itself from its class, so the test
     * and the provider share rows only through static state.
     */
    static final List<Object[]> ROWS = new ArrayList<>();
    /**
     * URIs passed to the provider's delete, in call order.
     */
    static final List<Uri> DELETED = new ArrayList<>();
    /**
     * Kept so that stopPlayer can destroy the service that play built.
     */
    private ServiceController<LocalPlayingService> service;

    /** MediaStore: Alpha, Bravo in Music/, Charlie in Other/, 3 min each. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and sort order. Values are added by position, so each ROWS
         * entry must follow the order of the projection the app asks for.
         */
        @Override public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }
        /**
         * Records the URI and reports one row deleted.
         */
        @Override public int delete(Uri u, String s, String[] a) { DELETED.add(u); return 1; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** 4.18.1's shadow answers unknown parameters with an int, where a band level is a short. */
    @Implements(Equalizer.class)
    public static class EqualizerParams extends ShadowEqualizer {
        /**
         * The key's first int, read in native byte order, picks the answer.
         */
        @Override protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            int param = key.order(ByteOrder.nativeOrder()).getInt(0);
            // Key 1 answers with two native-order shorts, -1500 then 1500. Key 2 answers with a
            // zeroed two-byte value. Every other key gets the shadow's default.
            if (param == 1) return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500));
            return param == 2 ? Optional.of(ByteBuffer.allocate(2)) : super.getDefaultParameter(key);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the static field makes the next EventBus.getDefault() build a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance"); // it outlives a test
        bus.setAccessible(true);
        bus.set(null, null);
        ROWS.clear();
        DELETED.clear();
        String[] titles = {"Alpha", "Bravo", "Charlie"};
        for (int i = 0; i < 3; i++) {
            File file = new File(getApplication().getFilesDir(), (i < 2 ? "Music/" : "Other/") + i);
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Row columns: id i+1, title, artist ("Bob" only for Bravo), file path, 180000 ms, and
            // 10+i. For example, i=0 gives {1, "Alpha", "Ann", ".../Music/0", 180000, 10}. The
            // last value 10 is the album id that the cover test registers art for.
            ROWS.add(new Object[]{i + 1, titles[i], i == 1 ? "Bob" : "Ann", file.getPath(), 180000, 10 + i});
            // MediaInfo(180000, 0) gives each path a three-minute duration and no preparation
            // delay, so end-of-song timing in the tests is exact.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void stopPlayer() {
        // service stays null in tests that never call play.
        if (service != null) service.destroy();
    }

    private static LocalMainActivity library() {
        LocalMainActivity hub = Robolectric.buildActivity(LocalMainActivity.class).setup().get();
        AppRunner.settle();
        return hub;
    }

    /** In a list (an activity's or a RecyclerView), laid out anew: row's view with this id; row -1: the list. */
    private static View row(Object list, int row, int id) {
        RecyclerView rv = list instanceof Activity ? ((Activity) list).findViewById(R.id.recyclerview) : (RecyclerView) list;
        // A RecyclerView creates child views only on layout, so every call measures and lays it
        // out again before getChildAt. A row index here is a child index.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        // Row -1 returns the RecyclerView itself, which count uses.
        return row < 0 ? rv : rv.getChildAt(row).findViewById(id);
    }

    private static int count(Object list) {
        return ((RecyclerView) row(list, -1, 0)).getAdapter().getItemCount();
    }

    private static String text(Object list, int row, int id) {
        // With row -1 the id is looked up directly on the activity, as for the player's title.
        return ((TextView) (row < 0 ? ((Activity) list).findViewById(id) : row(list, row, id))).getText().toString();
    }

    private static void menu(Object list, int row, int item) {
        // Opens the row's more menu, then calls the listener of the newest popup directly. Items
        // are looked up by id, and some of them carry string resource ids.
        row(list, row, R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppRunner.idle(0);
    }

    private static void tab(Activity hub, int position) {
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(position).select();
        AppRunner.idle(0);
    }

    private static void addToFirstPlaylist(FragmentActivity hub, int song) {
        menu(hub, song, R.string.add_to_playlist);
        // The add-to-playlist dialog is the fragment tagged "add", and its first playlist row is
        // tapped.
        row(((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("add")).getView().findViewById(R.id.rv_playlist), 0, R.id.ll_item).performClick();
        AppRunner.idle(0);
    }

    /** Taps the library's first song: the player screen opens and starts the service. */
    private FragmentActivity play() {
        LocalMainActivity hub = library();
        row(hub, 0, R.id.rl_content).performClick();
        FragmentActivity player = (FragmentActivity) AppRunner.next(hub);
        // The service is built from the intent that the player screen started, with start id 1.
        // Later startCommand calls use 2 and 3.
        service = Robolectric.buildService(LocalPlayingService.class, shadowOf(getApplication()).getNextStartedService()).create().startCommand(0, 1);
        AppRunner.idle(0);
        return player;
    }

    @Test
    public void libraryListsScannedSongsFoldersArtistsAndDeletesOne() {
        LocalMainActivity hub = library();
        assertEquals(3, count(hub));
        // Row 1 is Bravo, the only song by Bob.
        assertEquals("Bob", text(hub, 1, R.id.desc));
        tab(hub, 1);
        // Tab 1 lists folders: Music holds files 0 and 1.
        assertEquals("Music", text(hub, 0, R.id.title));
        assertEquals("2 songs", text(hub, 0, R.id.desc));
        row(hub, 0, R.id.rl_content).performClick();
        assertEquals(2, count(AppRunner.next(hub)));
        tab(hub, 2);
        // Tab 2 lists artists: Ann and Bob.
        assertEquals(2, count(hub));

        // deleting a song: its file, its MediaStore row and its playlist entries go
        tab(hub, 0);
        // The playlist is created directly in the database, then Alpha (row 0) is added to it
        // through the menu.
        LocalFolder road = LocalDBHelper.createLocalFolder(new LocalFolder(null, "Road"));
        addToFirstPlaylist(hub, 0);
        List<TempItem> folders = LocalModule.getInstance().getFoldersList(); // a holder's list follows the delete
        menu(hub, 0, R.string.delete);
        // Confirms the delete in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.md_button_positive).performClick();
        AppRunner.settle();
        assertEquals("Bravo", text(hub, 0, R.id.title));
        assertFalse(new File((String) ROWS.get(0)[3]).exists());
        // Alpha's row id is 1, so its MediaStore URI ends in /1.
        assertEquals("content://media/external/audio/media/1", DELETED.get(0).toString());
        assertTrue(LocalDBHelper.getSongListByFolder(road).isEmpty());
        // Music keeps Bravo and Other keeps Charlie, so both folders remain, and the list fetched
        // before the delete still has 2 entries.
        assertEquals(2, folders.size());
        tab(hub, 1);
        assertEquals("1 songs", text(hub, 0, R.id.desc));
    }

    @Test
    public void playlistsAreCreatedFilledOpenedAndDeleted() {
        LocalMainActivity hub = library();
        tab(hub, 3);
        // The blank name makes no playlist and "Road" makes one, so the count is 1.
        for (String name : new String[]{"  ", "Road"}) { // a blank name makes none
            hub.findViewById(R.id.create_playlist).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
            dialog.findViewById(android.R.id.button1).performClick();
            AppRunner.idle(0);
        }
        assertEquals(1, count(hub));
        assertEquals("Road", text(hub, 0, R.id.title));

        tab(hub, 0);
        // Row 2 is Charlie.
        addToFirstPlaylist(hub, 2);
        addToFirstPlaylist(hub, 2); // twice: kept once
        LocalFolder road = LocalDBHelper.getAllLocalFolder().get(0);
        assertEquals(1, LocalDBHelper.getSongListByFolder(road).size());

        tab(hub, 3);
        row(hub, 0, R.id.rl_content).performClick();
        Activity playlist = AppRunner.next(hub);
        AppRunner.settle();
        assertEquals("Charlie", text(playlist, 0, R.id.title));
        // Removing the song empties both the playlist screen and the stored playlist.
        menu(playlist, 0, R.string.remove_from_playlist);
        assertEquals(0, count(playlist));
        assertTrue(LocalDBHelper.getSongListByFolder(road).isEmpty());

        // The hub is still on the playlists tab, and its first row's menu deletes the playlist.
        menu(hub, 0, R.id.local_folder_delete);
        assertEquals(0, count(hub));
        assertTrue(LocalDBHelper.getAllLocalFolder().isEmpty());
    }

    @Test
    public void playerPlaysSkipsSeeksPausesAndEditsTheQueue() {
        FragmentActivity player = play();
        assertTrue(LocalPlayingService.mMediaPlayer.isPlaying());
        assertEquals("Alpha", text(player, -1, R.id.song_title));
        // Next goes from Alpha to Bravo. Previous twice goes from Bravo to Alpha, then wraps to
        // Charlie, the last song.
        AppRunner.click(player, R.id.next);
        assertEquals("Bravo", text(player, -1, R.id.song_title));
        AppRunner.click(player, R.id.previous);
        AppRunner.click(player, R.id.previous);
        assertEquals("Charlie", text(player, -1, R.id.song_title));

        SeekBar seekbar = player.findViewById(R.id.seekbar);
        // Seeks to 60000 ms. After 2000 ms of idling the position should be about 62000 (within
        // 100), and the bar, in milliseconds, should read 62 s (within 1).
        seekbar.setProgress(60000);
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        AppRunner.idle(2000);
        assertEquals(62000, LocalPlayingService.mMediaPlayer.getCurrentPosition(), 100);
        assertEquals(62, seekbar.getProgress() / 1000, 1);
        // The play button toggles to pause here.
        AppRunner.click(player, R.id.play);
        assertFalse(LocalPlayingService.mMediaPlayer.isPlaying() || LocalPlayingService.isPlaying);

        AppRunner.click(player, R.id.iv_playlist);
        android.app.Dialog sheet = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("playlist_dialog")).getDialog();
        RecyclerView queue = sheet.findViewById(R.id.recyclerview);
        // The queue is Alpha, Bravo, Charlie, with Charlie current at index 2. Only removing Alpha
        // takes effect, which leaves Bravo and Charlie.
        row(queue, 2, R.id.iv_more).performClick(); // the current song stays
        row(queue, 0, R.id.iv_more).performClick();
        assertEquals(2, count(queue));
        row(queue, 0, R.id.rl_content).performClick();
        // Tapping Bravo starts the service again, and that new intent is delivered with start id
        // 2.
        service.withIntent(shadowOf(getApplication()).getNextStartedService()).startCommand(0, 2);
        AppRunner.idle(0);
        assertEquals("Bravo", text(player, -1, R.id.song_title));
        assertTrue(LocalPlayingService.isPlaying);
        sheet.findViewById(R.id.clear_all).performClick();
        // Clear all leaves only the current song, Bravo.
        assertEquals("Bravo", text(queue, 0, R.id.title));
        assertEquals(1, count(queue));
    }

    @Test
    public void leavingThePlayerAtOnceDropsItsCoverBackground() {
        ByteArrayOutputStream png = new ByteArrayOutputStream(); // Alpha's album cover
        // A 40x40 PNG is served as the art for album 10, which is Alpha's.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(getApplication().getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/audio/albumart/10"),
                () -> new ByteArrayInputStream(png.toByteArray()));
        LocalMainActivity hub = library();
        row(hub, 0, R.id.rl_content).performClick();
        // The player is built from the intent the hub started, so the test controls its lifecycle
        // directly.
        ActivityController<?> player = Robolectric.buildActivity(LocalPlayingActivity.class, AppRunner.nextScreen(hub)).setup();
        player.pause().stop().destroy(); // back within the 300 ms before the background fades in
        // The test has no assertion: it passes if the work run during 1000 ms of idling does not
        // fail on the destroyed screen.
        AppRunner.idle(1000);
    }

    @Test
    public void modesDecideWhatFollowsTheEndOfASong() {
        FragmentActivity player = play();
        // 181000 ms is the 180000 ms song plus a 1000 ms margin.
        AppRunner.idle(181000); // 1, no loop: on to the next
        assertEquals("Bravo", text(player, -1, R.id.song_title));
        // Modes cycle 1, 2, 3, then back to 1.
        AppRunner.click(player, R.id.play_mode);
        AppRunner.click(player, R.id.play_mode); // 3, loop: the same again
        AppRunner.idle(181000);
        assertEquals("Bravo", text(player, -1, R.id.song_title));
        assertTrue(LocalPlayingService.isPlaying);
        AppRunner.click(player, R.id.play_mode); // 1: stops after the last song
        // Next moves to Charlie, the last song. When it ends, playback stops.
        AppRunner.click(player, R.id.next);
        AppRunner.idle(181000);
        assertEquals("Charlie", text(player, -1, R.id.song_title));
        assertFalse(LocalPlayingService.isPlaying);
    }

    @Test
    @Config(shadows = EqualizerParams.class)
    public void equalizerOpensOnThePlayersSessionAndKeepsItsLevels() {
        FragmentActivity player = play();
        // The second opening expects the 2000 set on the first opening to have been kept.
        for (int open = 0; open < 2; open++) {
            AppRunner.click(player, R.id.iv_eq);
            FragmentActivity eq = (FragmentActivity) AppRunner.next(player);
            // The equalizer fragment receives the player's audio session id as its "session"
            // argument.
            assertEquals(LocalPlayingService.mMediaPlayer.getAudioSessionId(),
                    eq.getSupportFragmentManager().findFragmentById(R.id.eqFrame).getArguments().getInt("session"));
            ViewGroup bands = eq.findViewById(R.id.eq_bands);
            assertEquals(10, bands.getChildCount()); // five bands: a label and a slider each
            // Child 0 is the first band's label and child 1 is its slider.
            SeekBar first = (SeekBar) bands.getChildAt(1);
            assertEquals(open == 0 ? 1500 : 2000, first.getProgress());
            first.setProgress(2000);
            eq.finish();
        }
    }
}
