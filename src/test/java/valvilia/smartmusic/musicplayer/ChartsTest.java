/*
 * Exercises the charts tab of the main screen, the playlist screens its cards open, an artist page
 * and the search screen under Robolectric against the ServerRule server. Most tests start
 * MainActivity through charts(), tap a row of its rv_content list, take the next started activity
 * and wait for row counts, where a paged list counts one extra row after its songs for the loading
 * or failure footer. SuperSp preferences set before the screen starts choose the Facebook path
 * with country charts, the country and whether downloads are on. Network failures come from
 * failNext or from pointing WebHosts.PROPERTY at port 1 and back to the server.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.robolectric.shadows.ShadowDialog;

import com.lanlevan.downlib.core.DownloadStartAct;

import valvilia.smartmusic.musicplayer.activity.NewArtistListActivity;
import valvilia.smartmusic.musicplayer.activity.NewTopListActivity;
import valvilia.smartmusic.musicplayer.activity.SearchActivity;
import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.module.ArtistBean;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.net.WebHosts;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.PermissionUtils;

/** The charts tab, playlist pages, an artist's songs and the search they open, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    /**
     * Each test gets its own server, whose request log the artist and search tests count.
     */
    @Rule
    public ServerRule web = new ServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * charts() starts the main screen and idles with 100 so its home list has loaded before tests
     * read it.
     */
    private MainActivity charts() {
        MainActivity main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class));
        AppRunner.idle(100);
        return main;
    }

    /**
     * rows() answers -1 while no adapter is set, so a waitFor condition such as rows(songs) == 101
     * stays false instead of throwing.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * text() answers null for a position with no bound view holder, such as a row scrolled off
     * screen, so the equals checks against it fail without throwing.
     */
    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Entries for rows that are not bound are null, and assertArrayEquals compares those nulls as
     * equal values.
     */
    private static String[] titles(RecyclerView list, int count) {
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) titles[i] = text(list, i, R.id.tv_title);
        return titles;
    }

    @Test
    public void cardsOpenAPlaylistThatPagesOnScroll() {
        MainActivity main = charts();
        RecyclerView home = main.findViewById(R.id.rv_content);
        // The home list has five rows before any tap.
        assertEquals(5, rows(home));
        AppRunner.row(home, 0).performClick();
        TopListActivity playlist = (TopListActivity) AppRunner.next(main);
        RecyclerView songs = playlist.findViewById(R.id.top_recycler_view);
        // 100 songs plus the footer row; scrolling to position 100, the footer, loads page two for
        // 130 songs plus the footer.
        AppRunner.waitFor("page 1", () -> rows(songs) == 100 + 1);
        songs.scrollToPosition(100);
        AppRunner.waitFor("page 2", () -> rows(songs) == 130 + 1);
    }

    @Test
    public void aRecreatedPlaylistShufflesFromItsMenuAndKeepsItsRowsAlsoInARebuiltView() {
        MainActivity main = charts();
        AppRunner.row(main.findViewById(R.id.rv_content), 0).performClick();
        // The playlist screen is recreated before its first page is awaited, so the load must
        // still arrive in the new screen.
        TopListActivity playlist = (TopListActivity) AppRunner.recreate(AppRunner.next(main));
        RecyclerView songs = playlist.findViewById(R.id.top_recycler_view);
        AppRunner.waitFor("page 1", () -> rows(songs) == 100 + 1);
        String[] shown = titles(songs, 5);

        // The queue is cleared first, so the size after shuffle counts only the playlist's 100
        // songs and not the footer row or earlier entries.
        QueueLab.getQueueLab().clearQueues();
        shadowOf(playlist).clickMenuItem(R.id.menu_shuffle);
        assertEquals(100, QueueLab.getQueueLab().getSize());
        // Scrolling to 60 and back rebinds the first rows; the same five titles show that
        // shuffling did not reorder the list on screen.
        songs.scrollToPosition(60);
        AppRunner.idle(0);
        songs.scrollToPosition(0);
        AppRunner.idle(0);
        assertArrayEquals(shown, titles(songs, 5));

        // the list's view is rebuilt, as on return from the back stack
        FragmentManager fm = playlist.getSupportFragmentManager();
        Fragment list = fm.findFragmentById(R.id.fragment_container);
        // Detach then attach rebuilds the fragment's view; the new RecyclerView must already hold
        // the 101 rows, with no wait for a reload.
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        assertEquals(100 + 1, rows(playlist.findViewById(R.id.top_recycler_view)));
    }

    @Test
    public void aFailedPageShowsItsErrorAndRetryOrTheNextScrollLoadsIt() {
        MainActivity main = charts();
        // failNext(1) makes the playlist's first load fail so the error view shows; the retry
        // button then loads the 100 songs.
        web.server.failNext(1);
        AppRunner.row(main.findViewById(R.id.rv_content), 0).performClick();
        TopListActivity playlist = (TopListActivity) AppRunner.next(main);
        View error = playlist.findViewById(R.id.network_error_ll);
        AppRunner.waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
        AppRunner.click(playlist, R.id.btn_retry);
        RecyclerView songs = playlist.findViewById(R.id.top_recycler_view);
        AppRunner.waitFor("songs", () -> rows(songs) == 100 + 1);

        // the next page is lost to the network: the footer says so, and the next scroll loads it
        System.setProperty(WebHosts.PROPERTY, "http://127.0.0.1:1");
        songs.scrollToPosition(100);
        AppRunner.waitFor("failed footer", () -> playlist.getString(R.string.load_failed_retry).equals(text(songs, 100, R.id.tv_load_state)));
        // The base URL is restored before scrolling away and back onto the footer, which loads
        // page two that the failed request lost.
        System.setProperty(WebHosts.PROPERTY, web.server.baseUrl());
        songs.scrollToPosition(0);
        AppRunner.idle(0);
        songs.scrollToPosition(100);
        AppRunner.waitFor("page 2", () -> rows(songs) == 130 + 1);
    }

    @Test
    public void facebookUsersSeeTheWeeklyChartsOfTheirCountry() {
        SuperSp.setAppFromFb(app, true);
        SuperSp.setCountrySuccess();
        SuperSp.saveTopCache("{\"top_songs_list\":[]}"); // a cached chart without songs is fetched anew
        MainActivity main = charts();
        RecyclerView home = main.findViewById(R.id.rv_content);
        // Four country charts plus one extra row on the home list.
        AppRunner.waitFor("us charts", () -> rows(home) == 4 + 1);
        String usTop = ((TextView) AppRunner.row(home, 0).findViewById(R.id.tv_description)).getText().toString();

        AppRunner.row(home, 0).performClick();
        NewTopListActivity top = (NewTopListActivity) AppRunner.next(main);
        // The chart opened from the first card lists 20 songs.
        assertEquals(20, rows(top.findViewById(R.id.rv_content)));

        // a new country (as the Settings picker stores it) reloads on return: gb has no trending chart
        SuperSp.saveCountryCode("gb");
        SuperSp.setUserCountryChange(true);
        // On resume the stored country change makes the home list reload: three charts plus one
        // row for gb, with a different first description from the us list.
        AppRunner.pauseResume(main);
        AppRunner.waitFor("gb charts", () -> rows(home) == 3 + 1);
        assertNotEquals(usTop, ((TextView) AppRunner.row(home, 0).findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void aSongsHeartSavesAFavoriteOrWithDownloadsOnStartsTheDownload() {
        SuperSp.setAppFromFb(app, true);
        SuperSp.setCountrySuccess();
        MainActivity main = charts();
        RecyclerView home = main.findViewById(R.id.rv_content);
        AppRunner.waitFor("us charts", () -> rows(home) == 4 + 1);
        AppRunner.row(home, 0).performClick();
        NewTopListActivity top = (NewTopListActivity) AppRunner.next(main);
        RecyclerView songs = top.findViewById(R.id.rv_content);
        // With downloads off, the heart on the first song saves it into the favorites folder.
        AppRunner.row(songs, 0).findViewById(R.id.iv_favorite).performClick();
        assertEquals(1, DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).size());

        // With downloads on and the requested permissions granted, the heart on the second song
        // starts DownloadStartAct, and the favorites folder still holds only the first song.
        SuperSp.setDownloadEnable(app, true);
        shadowOf((Application) app).grantPermissions(PermissionUtils.INSTANCE.getPermissionsToRequest());
        AppRunner.row(songs, 1).findViewById(R.id.iv_favorite).performClick();
        assertEquals(DownloadStartAct.class.getName(), AppRunner.nextScreen(top).getComponent().getClassName());
        assertEquals(1, DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).size());
    }

    @Test
    public void aFacebookUserWithoutACountryPicksOneFirst() {
        SuperSp.setAppFromFb(app, true);
        MainActivity main = charts();
        // A Facebook user with no country first gets this prompt; its positive button opens the
        // country picker.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(prompt, WhichButton.POSITIVE).performClick();
        AppRunner.idle(0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.country_search)).setText("United Kingdom");
        ListView countries = picker.findViewById(R.id.country_list);
        countries.performItemClick(null, 0, 0);
        AppRunner.idle(0);
        assertEquals("gb", SuperSp.getCountryCode());
        assertTrue(SuperSp.isCountrySet());
        RecyclerView home = main.findViewById(R.id.rv_content);
        AppRunner.waitFor("gb charts", () -> rows(home) == 3 + 1);
    }

    @Test
    public void anArtistShowsItsSongsAndCachesThem() {
        // The artist is built by hand with only an id and a title; actionStart opens its page from
        // the main screen.
        ArtistBean artist = new ArtistBean();
        artist.setId("/m/artist03");
        artist.setTitle("Kite & Anchor");
        MainActivity main = charts();
        NewArtistListActivity.actionStart(artist, main);
        NewArtistListActivity page = (NewArtistListActivity) AppRunner.next(main);
        RecyclerView songs = page.findViewById(R.id.rv_content);
        AppRunner.waitFor("artist songs", () -> rows(songs) > 0);
        // The request count is taken after the first load; a second screen for the same artist
        // must show as many rows with no new request, and the cache saved under the artist's id
        // holds the title.
        int requests = web.server.requests().size();
        assertTrue(SuperSp.getArtistCache("/m/artist03").contains("Kite & Anchor"));

        NewArtistListActivity again = (NewArtistListActivity) AppRunner.start(new Intent(app, NewArtistListActivity.class).putExtra("artist", artist));
        assertEquals(rows(songs), rows(again.findViewById(R.id.rv_content)));
        assertEquals(requests, web.server.requests().size());
    }

    @Test
    public void aSearchKeepsItsResultsWhenTheScreenIsRecreated() {
        // The screen searches its start key Kite; a search for Neon then replaces the results
        // through the keyboard's search action.
        Activity search = AppRunner.start(new Intent(app, SearchActivity.class).putExtra("search_key", "Kite"));
        AppRunner.waitFor("kite songs", () -> firstSong(search).equals("Silver Window"));
        AutoCompleteTextView field = search.findViewById(R.id.search_edit);
        field.setText("Neon");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.waitFor("neon songs", () -> firstSong(search).startsWith("Neon"));
        int requests = web.server.requests().size();

        // rotated: the page shown stays, and neither the start key nor its old pages search again
        Activity again = AppRunner.recreate(search);
        AppRunner.waitFor("neon songs again", () -> firstSong(again).startsWith("Neon"));
        // Only requests made after the snapshot are checked, and none of them may search q=Kite.
        assertTrue(web.server.requests().subList(requests, web.server.requests().size()).stream().noneMatch(r -> r.contains("q=Kite")));
    }

    /**
     * firstSong() reads the first laid-out child rather than adapter position 0, and answers an
     * empty string when the list, row or title is missing, so the equals and startsWith checks
     * never meet null.
     */
    private static String firstSong(Activity search) {
        RecyclerView list = search.findViewById(R.id.rv_content);
        View row = list == null ? null : list.getChildAt(0);
        TextView title = row == null ? null : row.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
