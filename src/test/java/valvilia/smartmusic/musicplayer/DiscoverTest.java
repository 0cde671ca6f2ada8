/*
 * Opens the main screen on its Discover tab and checks its sections, view-all grids, genre pages
 * and playlists against the JSON in the ServerRule server's data, stored files under "storage" and
 * collections under "firestore". Expected counts and titles are read from that same data, so the
 * assertions follow the data rather than fixed numbers. discover() starts the screen and returns
 * the FeaturedFragment's section list once it has rows, section() scrolls to a section by title,
 * and discoverRequests() counts discover.json fetches to tell a cache read from a load.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valvilia.smartmusic.musicplayer.activity.FirebasePageLoadActivity;
import valvilia.smartmusic.musicplayer.activity.GenresLoadActivity;
import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.home.FeaturedFragment;
import valvilia.smartmusic.musicplayer.home.HomePlaylist;
import valvilia.smartmusic.musicplayer.home.LoadAllActivity;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

/** The Discover tab (discover.json from the Storage stand-in), its view-all grid and genres. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Each test gets its own server; tests edit its data and count its requests.
     */
    @Rule
    public ServerRule web = new ServerRule();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by discover(); openGenres and the tests take the next started activity from it, so
     * discover() must run first.
     */
    private MainActivity main;

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The JSON the server holds for a stored file path, read straight from its data.
     */
    private JsonElement stored(String path) {
        return web.server.data.getAsJsonObject("storage").get(path);
    }

    /** The main screen opened on its Discover tab, as the shortcut notification's button opens it. */
    private RecyclerView discover() {
        // The DISCOVER extra of 1 opens the main screen on the Discover tab.
        main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class).putExtra("DISCOVER", 1));
        RecyclerView sections = AppRunner.fragment(main, FeaturedFragment.class).getView().findViewById(R.id.rv_content);
        AppRunner.waitFor("discover sections", () -> rows(sections) > 0);
        return sections;
    }

    private static View section(RecyclerView sections, String title) {
        // Only bound rows have a view holder, so section() scrolls to each position in turn and
        // idles before reading its title; with no match it throws an AssertionError.
        for (int i = 0; i < rows(sections); i++) {
            sections.scrollToPosition(i);
            AppRunner.idle(0);
            View row = sections.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) return row;
        }
        throw new AssertionError("no section " + title);
    }

    private long discoverRequests() {
        // Counts every logged request that names discover.json, whatever its other parameters.
        return web.server.requests().stream().filter(r -> r.contains("discover.json")).count();
    }

    private Activity openGenres() {
        section(discover(), "Genres").findViewById(R.id.tv_view_all).performClick();
        return AppRunner.next(main);
    }

    @Test
    public void theTabShowsTheDiscoverFilesSectionsAndAPlaylistOpensItsSongs() {
        JsonObject file = stored("music/home/discover.json").getAsJsonObject();
        // Expected sections are the keys of discover.json whose value is a non-empty array; a key
        // holding an empty array or a non-array value adds nothing.
        int filled = 0;
        for (String key : file.keySet()) {
            if (file.get(key).isJsonArray() && file.getAsJsonArray(key).size() > 0) filled++;
        }
        RecyclerView sections = discover();
        assertEquals(filled, rows(sections));
        RecyclerView genres = section(sections, "Genres").findViewById(R.id.rv_content);
        JsonArray genreList = file.getAsJsonArray("genres");
        assertEquals(genreList.size(), rows(genres));
        assertEquals(genreList.get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) AppRunner.row(genres, 0).findViewById(R.id.title)).getText().toString());

        AppRunner.row(genres, 0).performClick();
        TopListActivity playlist = (TopListActivity) AppRunner.next(main);
        RecyclerView songs = playlist.findViewById(R.id.top_recycler_view);
        AppRunner.waitFor("songs", () -> rows(songs) > 1);
        // The first genre's playlistId must appear as a list= parameter in some request made for
        // the songs.
        String playlistId = genreList.get(0).getAsJsonObject().get("playlistId").getAsString();
        assertTrue(web.server.requests().stream().anyMatch(r -> r.contains("list=" + playlistId)));
    }

    @Test
    public void aSecondVisitWithinAWeekReadsTheCacheAndAnOlderCacheReloads() {
        int sections = rows(discover());
        assertEquals(1, discoverRequests());
        // A cache saved 6 days ago (518,400,000 ms) is within the week, so the second visit reads
        // it and the count stays 1; at 8 days the third visit loads the file again, giving 2.
        SuperSp.setFireStorageCacheTime(app, System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000);
        assertEquals(sections, rows(discover()));
        assertEquals(1, discoverRequests());

        SuperSp.setFireStorageCacheTime(app, System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        assertEquals(sections, rows(discover()));
        assertEquals(2, discoverRequests());
    }

    @Test
    public void aBrokenDiscoverFileIsNotCachedSoTheNextVisitLoadsItAgain() {
        JsonElement file = stored("music/home/discover.json");
        // The file is replaced by a plain string, so the first load fetches something that is not
        // a discover file; the original element is put back afterwards.
        web.server.data.getAsJsonObject("storage").addProperty("music/home/discover.json", "not a discover file");
        AppRunner.start(new Intent(app, MainActivity.class).putExtra("DISCOVER", 1));
        AppRunner.waitFor("the broken file", () -> discoverRequests() == 1);
        AppRunner.settle();

        web.server.data.getAsJsonObject("storage").add("music/home/discover.json", file);
        // A second fetch, 2 in all, shows the broken file was not cached.
        discover();
        assertEquals(2, discoverRequests());
    }

    @Test
    public void viewAllShowsTheGenresAndAGenreListsItsPlaylistsPageByPage() {
        FirebasePageLoadActivity all = (FirebasePageLoadActivity) openGenres();
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        JsonArray genres = stored("music/genres/genres.json").getAsJsonArray();
        // All entries of genres.json plus one extra row.
        AppRunner.waitFor("genres grid", () -> rows(grid) == genres.size() + 1);
        assertEquals(genres.get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) AppRunner.row(grid, 0).findViewById(R.id.tv_title)).getText().toString());

        AppRunner.row(grid, 0).performClick();
        GenresLoadActivity genre = (GenresLoadActivity) AppRunner.next(all);
        RecyclerView playlists = genre.findViewById(R.id.recycler_view);
        String id = genres.get(0).getAsJsonObject().get("id").getAsString();
        // The genre's full playlist count in its firestore collection; scrolling to the last row
        // loads the rest, giving that count plus one row.
        int total = web.server.data.getAsJsonObject("firestore").getAsJsonArray("music_db_201911/genres/playlist/" + id + "/playlist").size();
        AppRunner.waitFor("first page", () -> rows(playlists) > 1);
        playlists.scrollToPosition(rows(playlists) - 1);
        AppRunner.waitFor("second page", () -> rows(playlists) == total + 1);

        AppRunner.row(playlists, 0).performClick();
        TopListActivity playlist = (TopListActivity) AppRunner.next(genre);
        RecyclerView songs = playlist.findViewById(R.id.top_recycler_view);
        AppRunner.waitFor("songs", () -> rows(songs) > 1);
    }

    @Test
    public void rankedPlaylistsHandedThroughAParcelShowAndPageOnAfterTheLastRank() {
        // Entries 1 and 3 of the moods collection are handed to the screen as its first two
        // playlists.
        JsonArray moods = web.server.data.getAsJsonObject("firestore").getAsJsonArray("null/Moods/null");
        ArrayList<HomePlaylist> firstTwo = new ArrayList<>();
        for (int i : new int[]{1, 3}) firstTwo.add(new Gson().fromJson(moods.get(i), HomePlaylist.class));
        Intent sent = new Intent(app, LoadAllActivity.class).putExtra("BAR_TITLE", "Moods").putParcelableArrayListExtra("PLAY_LIST", firstTwo);
        // The intent goes through a Parcel and back, so the playlists reach the screen only
        // through HomePlaylist's Parcelable code; the parcel is recycled once the intent is read.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity all = AppRunner.start(Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        RecyclerView grid = all.findViewById(R.id.recycler_view);
        assertEquals("Easy songs to wake up to", ((TextView) AppRunner.row(grid, 0).findViewById(R.id.tv_description)).getText().toString());
        // Scrolling to the end loads the page after the last handed playlist: 4 playlists plus one
        // row, Study Focus and Workout Mix at positions 2 and 3.
        grid.scrollToPosition(rows(grid) - 1);
        AppRunner.waitFor("the page after rank 2", () -> rows(grid) == 4 + 1);
        assertEquals("Study Focus", ((TextView) AppRunner.row(grid, 2).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Workout Mix", ((TextView) AppRunner.row(grid, 3).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aFailedGridLoadShowsTheErrorAndRetryLoadsIt() {
        RecyclerView sections = discover();
        // failNext(1) makes the grid's first load fail so its error view shows; retry then loads
        // the genres from the firestore collection, their count plus one row.
        web.server.failNext(1);
        section(sections, "Genres").findViewById(R.id.tv_view_all).performClick();
        Activity all = AppRunner.next(main);
        View error = all.findViewById(R.id.network_error_ll);
        AppRunner.waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
        AppRunner.click(all, R.id.btn_retry);
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        int genres = web.server.data.getAsJsonObject("firestore").getAsJsonArray("music_db_201911/genres/playlist").size();
        AppRunner.waitFor("genres grid", () -> rows(grid) == genres + 1);
    }
}
