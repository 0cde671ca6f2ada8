package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import code.name.monkey.retromusic.activities.LocalMainActivity;
import valvilia.smartmusic.musicplayer.localmusic.equalizer.EqActivity;
import valvilia.smartmusic.musicplayer.localmusic.local.LocalSubPlaylistAct;
import valvilia.smartmusic.musicplayer.localmusic.local.SubSongsActivity;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalFolder;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalModule;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingActivity;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingService;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalQueueLab;

/** Jobs 23-26: local library, playlists, local player, equalizer. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String[] TITLES = {"Alpha", "Bravo", "Charlie"};
    static final List<Object[]> ROWS = new ArrayList<>();
    static final List<Uri> DELETED = new ArrayList<>();

    /** MediaStore's "media" provider holding three songs in Music/ and Other/. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }
        @Override public int delete(Uri uri, String s, String[] a) { DELETED.add(uri); return 1; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        for (String[] f : new String[][]{{"localmusic.localdb.LocalModule", "localModule"}, {"localmusic.playing.LocalQueueLab", "sQueueLab"}}) {
            java.lang.reflect.Field field = Class.forName("valvilia.smartmusic.musicplayer." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ROWS.clear();
        DELETED.clear();
        for (int i = 0; i < 3; i++) {
            File file = new File(app.getFilesDir(), (i < 2 ? "Music/" : "Other/") + TITLES[i] + ".mp3");
            file.getParentFile().mkdirs();
            file.createNewFile();
            ROWS.add(new Object[]{i + 1, TITLES[i], i == 1 ? "Bob" : "Ann", file.getPath(), 180000, 10 + i});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    private LocalMainActivity library() {
        LocalMainActivity hub = Robolectric.buildActivity(LocalMainActivity.class, new Intent(app, LocalMainActivity.class)).setup().get();
        AppRunner.settle();
        return hub;
    }

    private static RecyclerView list(Activity activity) {
        return laidOut(activity.findViewById(R.id.recyclerview));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void menu(RecyclerView rv, int row, int item) {
        rv.getChildAt(row).findViewById(R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppRunner.idle(0);
    }

    private static void tab(Activity hub, int position) {
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(position).select();
        AppRunner.idle(0);
    }

    private ServiceController<LocalPlayingService> service;

    /** Taps the library's first song: the player screen opens and starts the service. */
    private FragmentActivity play() {
        LocalMainActivity hub = library();
        list(hub).getChildAt(0).findViewById(R.id.rl_content).performClick();
        FragmentActivity player = (FragmentActivity) AppRunner.next(hub);
        service = Robolectric.buildService(LocalPlayingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppRunner.idle(0);
        return player;
    }

    @After
    public void stopPlayer() {
        if (service != null) service.destroy();
    }

    private static String title(Activity player) {
        return ((TextView) player.findViewById(R.id.song_title)).getText().toString();
    }

    @Test
    public void libraryListsScannedSongsFoldersAndArtists() {
        LocalMainActivity hub = library();
        RecyclerView songs = list(hub);
        assertEquals(3, songs.getAdapter().getItemCount());
        assertEquals("Bravo", text(songs, 1, R.id.title));
        assertEquals("Bob", text(songs, 1, R.id.desc));

        tab(hub, 1);
        RecyclerView folders = list(hub);
        assertEquals("Music", text(folders, 0, R.id.title));
        assertEquals("2 songs", text(folders, 0, R.id.desc));
        folders.getChildAt(0).findViewById(R.id.rl_content).performClick();
        SubSongsActivity music = (SubSongsActivity) AppRunner.next(hub);
        assertEquals(2, list(music).getAdapter().getItemCount());

        tab(hub, 2);
        assertEquals(2, list(hub).getAdapter().getItemCount());
    }

    @Test
    public void deletingASongRemovesItsFileMediaRowAndPlaylistEntries() {
        LocalMainActivity hub = library();
        LocalFolder road = LocalDBHelper.createLocalFolder(new LocalFolder(null, "Road"));
        LocalDBHelper.addSongToFolder(road, LocalModule.getInstance().getSongList().get(0));
        menu(list(hub), 0, R.string.delete);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        AppRunner.settle();

        assertEquals(2, list(hub).getAdapter().getItemCount());
        assertEquals("Bravo", text(list(hub), 0, R.id.title));
        assertFalse(new File((String) ROWS.get(0)[3]).exists());
        assertEquals("content://media/external/audio/media/1", DELETED.get(0).toString());
        assertTrue(LocalDBHelper.getSongListByFolder(road).isEmpty());
        assertEquals("1 songs", LocalModule.getInstance().getFoldersList().get(0).getNumbers());
    }

    @Test
    public void playlistsAreCreatedFilledOpenedAndDeleted() {
        LocalMainActivity hub = library();
        menu(list(hub), 2, R.string.add_to_playlist); // no playlist yet: an empty picker
        tab(hub, 3);
        for (String name : new String[]{"  ", "Road"}) {
            hub.findViewById(R.id.create_playlist).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRunner.idle(0);
        }
        assertEquals(1, list(hub).getAdapter().getItemCount());
        assertEquals("Road", text(list(hub), 0, R.id.title));

        tab(hub, 0);
        for (int i = 0; i < 2; i++) {
            menu(list(hub), 2, R.string.add_to_playlist);
            DialogFragment picker = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("add");
            laidOut(picker.getView().findViewById(R.id.rv_playlist)).getChildAt(0).findViewById(R.id.ll_item).performClick();
            AppRunner.idle(0);
        }
        LocalFolder road = LocalDBHelper.getAllLocalFolder().get(0);
        assertEquals(1, LocalDBHelper.getSongListByFolder(road).size());

        tab(hub, 3);
        list(hub).getChildAt(0).findViewById(R.id.rl_content).performClick();
        LocalSubPlaylistAct playlist = (LocalSubPlaylistAct) AppRunner.next(hub);
        AppRunner.settle();
        assertEquals("Charlie", text(list(playlist), 0, R.id.title));
        menu(list(playlist), 0, R.string.remove_from_playlist);
        assertEquals(0, list(playlist).getAdapter().getItemCount());
        assertTrue(LocalDBHelper.getSongListByFolder(road).isEmpty());

        menu(list(hub), 0, R.id.local_folder_delete);
        assertEquals(0, list(hub).getAdapter().getItemCount());
        assertTrue(LocalDBHelper.getAllLocalFolder().isEmpty());
    }

    @Test
    public void playerPlaysSkipsSeeksPausesAndEditsTheQueue() {
        FragmentActivity player = play();
        MediaPlayer mp = LocalPlayingService.mMediaPlayer;
        assertTrue(mp.isPlaying());
        assertEquals("Alpha", title(player));

        AppRunner.click(player, R.id.next);
        AppRunner.idle(0);
        assertEquals("Bravo", title(player));
        AppRunner.click(player, R.id.previous);
        AppRunner.click(player, R.id.previous);
        assertEquals("Charlie", title(player));

        SeekBar seekbar = player.findViewById(R.id.seekbar);
        seekbar.setProgress(60000);
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        AppRunner.idle(2000);
        assertEquals(62000, mp.getCurrentPosition(), 100);
        assertTrue(seekbar.getProgress() > 61000);
        assertEquals(LocalPlayingActivity.formatDuration(seekbar.getProgress() / 1000), ((TextView) player.findViewById(R.id.duration_start)).getText().toString());

        AppRunner.click(player, R.id.play);
        assertFalse(mp.isPlaying());
        assertFalse(LocalPlayingService.isPlaying);

        AppRunner.click(player, R.id.iv_playlist);
        RecyclerView queue = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("playlist_dialog")).getDialog().findViewById(R.id.recyclerview);
        laidOut(queue).getChildAt(2).findViewById(R.id.iv_more).performClick(); // the current song stays
        laidOut(queue).getChildAt(0).findViewById(R.id.iv_more).performClick();
        assertEquals(2, LocalQueueLab.getQueueLab().getQueues().size());
        laidOut(queue).getChildAt(0).findViewById(R.id.rl_content).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        AppRunner.idle(0);
        assertEquals("Bravo", title(player));
        assertTrue(mp.isPlaying());
        ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("playlist_dialog")).getDialog().findViewById(R.id.clear_all).performClick();
        assertEquals("Bravo", LocalQueueLab.getQueueLab().getQueues().get(0).getName());
    }

    @Test
    public void modesDecideWhatFollowsTheEndOfASong() {
        FragmentActivity player = play();
        AppRunner.idle(181000); // no loop: on to the next
        assertEquals("Bravo", title(player));

        AppRunner.click(player, R.id.play_mode);
        AppRunner.click(player, R.id.play_mode); // 3: loop
        AppRunner.idle(181000);
        assertEquals("Bravo", title(player));
        assertTrue(LocalPlayingService.isPlaying);

        AppRunner.click(player, R.id.play_mode); // 1 again: stops after the last song
        AppRunner.click(player, R.id.next);
        AppRunner.idle(181000);
        assertEquals("Charlie", title(player));
        assertFalse(LocalPlayingService.isPlaying);
    }

    /** 4.18.1's shadow answers unknown parameters with an int, where the band level is a short. */
    @Implements(Equalizer.class)
    public static class EqualizerParams extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            int param = key.order(ByteOrder.nativeOrder()).getInt(0);
            if (param == 1) return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500));
            return param == 2 ? Optional.of(ByteBuffer.allocate(2)) : super.getDefaultParameter(key);
        }
    }

    @Test
    @Config(shadows = EqualizerParams.class)
    public void equalizerOpensOnThePlayersSessionAndKeepsItsLevels() {
        FragmentActivity player = play();
        for (int open = 0; open < 2; open++) {
            AppRunner.click(player, R.id.iv_eq);
            FragmentActivity eq = (FragmentActivity) AppRunner.next(player);
            assertTrue(eq instanceof EqActivity);
            assertEquals(LocalPlayingService.mMediaPlayer.getAudioSessionId(),
                    eq.getSupportFragmentManager().findFragmentById(R.id.eqFrame).getArguments().getInt("session"));
            ViewGroup bands = eq.findViewById(R.id.eq_bands);
            assertEquals(10, bands.getChildCount()); // five bands: a label and a slider each
            SeekBar first = (SeekBar) bands.getChildAt(1);
            assertEquals(open == 0 ? 1500 : 2000, first.getProgress());
            first.setProgress(2000);
            eq.finish();
        }
    }
}
