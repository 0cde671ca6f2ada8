/*
 * Tests the Library tab of MainActivity against the app's DBHelper database. The helpers start
 * MainActivity and switch to the library tab, fetch the folder RecyclerView, and create folders
 * through the create-folder dialog. Each test then checks the rows shown, the screens opened
 * through AppRunner.next or nextScreen, and what DBHelper returns. The song builder is static and
 * package-visible, and MessagesTest reuses it.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import code.name.monkey.retromusic.activities.LocalMainActivity;
import com.lanlevan.downlib.core.ui.DownloadMissionAct;

import valvilia.smartmusic.musicplayer.activity.FolderActivity;
import valvilia.smartmusic.musicplayer.activity.ManageListActivity;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.fragment.FolderListFragment;
import valvilia.smartmusic.musicplayer.fragment.MyFragment;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.PermissionUtils;

/** Jobs 12-14: the Library tab, folder contents and folder management, on the app's database. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Builds a minimal song with only its id, the title "Song <id>" and the channel "Artist". For
     * example, song("a1") has the title "Song a1".
     */
    static MusicBean song(String id) {
        MusicBean m = new MusicBean();
        m.setVideoId(id);
        m.setTitle("Song " + id);
        m.setChannelTitle("Artist");
        return m;
    }

    private MainActivity library() {
        MainActivity main = (MainActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The library views clicked by the tests are reached only after this tab is selected.
        AppRunner.click(main, R.id.tab_library);
        return main;
    }

    private RecyclerView folders(Activity main) {
        RecyclerView list = main.findViewById(R.id.rv_playlist);
        // Idles 100 ms after fetching the list, so rows added by earlier dialogs are in the
        // adapter before anyone counts them.
        AppRunner.idle(100);
        return list;
    }

    private void createFolder(Activity main, String name) {
        AppRunner.click(main, R.id.rl_create_folder);
        // The latest dialog is the one the click above just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
    }

    @Test
    public void createdFoldersAreListedAndOpen() {
        MainActivity main = library();
        assertNotNull(AppRunner.fragment(main, MyFragment.class));
        createFolder(main, "Road trip");
        createFolder(main, "Gym");
        RecyclerView list = folders(main);
        // Two created folders give two rows, and row 0 is the folder created first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Road trip", ((TextView) AppRunner.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping a folder row opens FolderActivity, which hosts the song list fragment.
        AppRunner.row(list, 0).performClick();
        Activity folder = AppRunner.next(main);
        assertTrue(folder instanceof FolderActivity);
        assertNotNull(AppRunner.fragment((FolderActivity) folder, FolderListFragment.class));
    }

    @Test
    public void localMusicAndDownloadsOpenOnlyWithStorageAccess() {
        // Set before the main screen starts.
        SuperSp.setDownloadEnable(RuntimeEnvironment.getApplication(), true);
        MainActivity main = library();
        AppRunner.click(main, R.id.rl_local_music);
        // Without storage permission the tap opens nothing and raises a permission request
        // instead.
        assertNull(AppRunner.nextScreen(main));
        assertNotNull(shadowOf(main).getLastRequestedPermission());

        // Grants exactly the permissions PermissionUtils asks for, after which the same tap opens
        // the local library.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getPermissionsToRequest());
        AppRunner.click(main, R.id.rl_local_music);
        assertEquals(LocalMainActivity.class.getName(), AppRunner.nextScreen(main).getComponent().getClassName());
        AppRunner.click(main, R.id.rl_download_task);
        assertEquals(DownloadMissionAct.class.getName(), AppRunner.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void anEmptyFolderNameIsRefused() {
        MainActivity main = library();
        AppRunner.click(main, R.id.rl_create_folder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing OK with an empty name keeps the dialog open, puts an error on the field and
        // stores no folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.et_folder_name)).getError());
        assertEquals(0, DBHelper.getFoldersToManage().size());
    }

    @Test
    public void favoritesAndHistoryShowTheirSongsAndCleanEmptiesAFolder() {
        // a1 is saved twice and a2 once, which gives two favorites.
        DBHelper.saveToFavorite(song("a1"));
        DBHelper.saveToFavorite(song("a1"));
        DBHelper.saveToFavorite(song("a2"));
        DBHelper.saveToHistory(song("h1"));
        DBHelper.saveToHistory(song("h2"));
        MainActivity main = library();
        DBHelper.saveToHistory(song("h1")); // played again: first in History again
        // Index 0 of the history folder is the song saved most recently.
        assertEquals("h1", ((MusicBean) DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).get(0)).getVideoId());
        AppRunner.click(main, R.id.rl_my_favorite);
        FolderActivity favorites = (FolderActivity) AppRunner.next(main);
        RecyclerView songs = favorites.findViewById(R.id.rv_content);
        AppRunner.idle(100);
        // saved twice, kept once; the list ends with its footer
        assertEquals(2 + 1, songs.getAdapter().getItemCount());

        AppRunner.click(main, R.id.rl_recently);
        FolderActivity history = (FolderActivity) AppRunner.next(main);
        // The history screen is titled with the recent_played string.
        assertEquals(getString(R.string.recent_played), ((androidx.appcompat.widget.Toolbar) history.findViewById(R.id.genres_toolbar)).getTitle());
        favorites = (FolderActivity) AppRunner.recreate(favorites); // rotated: the restored list takes the menu
        // menu_clean empties the favorites folder in the database and shows the empty view.
        shadowOf(favorites).clickMenuItem(R.id.menu_clean);
        assertEquals(0, DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).size());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void manageScreenSelectsAllAndDeletes() {
        MainActivity main = library();
        createFolder(main, "One");
        createFolder(main, "Two");
        // btn_edit opens the folder management screen.
        AppRunner.click(main, R.id.btn_edit);
        ManageListActivity manage = (ManageListActivity) AppRunner.next(main);
        // Select all flips its own label to the un_select_all text.
        AppRunner.click(manage, R.id.ll_select_all);
        assertEquals(getString(R.string.un_select_all), ((TextView) manage.findViewById(R.id.tv_select_all)).getText().toString());
        // Delete removes both created folders and closes the management screen.
        AppRunner.click(manage, R.id.ll_delete);
        assertTrue(manage.isFinishing());
        assertEquals(0, DBHelper.getFoldersToManage().size());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
