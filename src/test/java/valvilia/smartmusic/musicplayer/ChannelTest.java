/*
 * Drives two screens under Robolectric against the web server held by the ServerRule: a channel's
 * playlist list and the rate dialog shown over the main screen. The channel screen gets a
 * HomeChannel built from a hand-written Parcel. Its tests wait on the list's adapter count, scroll
 * onto the trailing loading row to pull the next page, and check the server's request log for
 * which pages were asked for. The rate test taps a star and Rate, then reads the result from the
 * dialog's text, the SuperSp flag and the activities the screen started.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import valvilia.smartmusic.musicplayer.activity.ChannelActivity;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.LoadingAdapter;
import valvilia.smartmusic.musicplayer.dialog.RateDialog;
import valvilia.smartmusic.musicplayer.home.HomeChannel;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

/** Screens nothing in this version opens: a channel's playlists, and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Each test gets its own server; the tests read its request log and make its answers fail
     * through failNext.
     */
    @Rule
    public ServerRule web = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChannelListsItsPlaylistsAndTheNextPageOnScroll() {
        // channel() starts ChannelActivity with the parcelled HomeChannel; the toolbar title
        // checked here is the first string written into that parcel.
        Activity screen = channel();
        assertEquals("Night Drive Radio", ((Toolbar) screen.findViewById(R.id.setting_toolbar)).getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // 56 playlists in the data: a page of 50 and the loading row
        AppRunner.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 51);
        assertEquals("Chill Mix", title(list, 0));
        AppRunner.shot(screen, "channel");

        // Position 50 is the loading row after the first 50 playlists; showing it asks for the
        // second page, and 57 is all 56 playlists plus that row.
        list.scrollToPosition(50);
        AppRunner.waitFor("the next page", () -> list.getAdapter().getItemCount() == 57);
        list.scrollToPosition(56);
        AppRunner.idle(0);
        assertEquals("Morning Favourites", title(list, 55));
        AppRunner.shot(screen, "channel-next");
        // the last page named no next one: the loading row asks for nothing more
        java.util.List<String> pages = web.server.requests().stream().filter(r -> r.contains("/youtube/v3/playlists?")).collect(java.util.stream.Collectors.toList());
        // Exactly two playlist requests, the second carrying pageToken=50, so scrolling onto the
        // loading row at 56 after the last page started no third request.
        assertEquals(2, pages.size());
        assertTrue(pages.get(1).contains("pageToken=50"));
    }

    @Test
    public void aFailedPageIsAskedAgainAndTheListComesBackWithItsView() {
        AppCompatActivity screen = channel();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        AppRunner.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 51);
        // failNext(100) is set just before the scroll so the second-page request fails and the
        // adapter reports FAILED; failNext(0) is set before the test scrolls away to 0 and back
        // onto the loading row, and it then expects the page to arrive as 57 rows.
        web.server.failNext(100);
        list.scrollToPosition(50);
        AppRunner.waitFor("the failed page", () -> ((LoadingAdapter<?>) list.getAdapter()).getLoadingSate() == LoadState.FAILED);
        web.server.failNext(0);
        list.scrollToPosition(0);
        AppRunner.idle(0);
        list.scrollToPosition(50);
        AppRunner.waitFor("the next page", () -> list.getAdapter().getItemCount() == 57);

        // the page's view comes back (as from the back stack): the list starts again at the first page
        FragmentManager fragments = screen.getSupportFragmentManager();
        // Detaching and then attaching the fragment destroys and rebuilds its view while the
        // fragment itself stays; commitNow runs each transaction at once, so the next findViewById
        // sees the new RecyclerView.
        Fragment page = fragments.findFragmentById(R.id.fragment_container);
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        RecyclerView again = screen.findViewById(R.id.rv_content);
        // At least 51 rows, the first page plus the loading row; the test does not fix whether the
        // second page is also present.
        AppRunner.waitFor("the first page again", () -> again.getAdapter() != null && again.getAdapter().getItemCount() >= 51);
        again.scrollToPosition(0);
        assertEquals("Chill Mix", title(again, 0));
    }

    private AppCompatActivity channel() {
        Parcel parcel = Parcel.obtain();
        // Four strings, the second null, read back by HomeChannel.CREATOR in write order;
        // setDataPosition(0) rewinds the parcel so the CREATOR starts reading at the first string.
        for (String s : new String[]{"Night Drive Radio", null, "UCnightDriveRadio0000001", "Night Drive Radio"}) parcel.writeString(s);
        parcel.setDataPosition(0);
        HomeChannel channel = HomeChannel.CREATOR.createFromParcel(parcel);
        return (AppCompatActivity) AppRunner.start(new Intent(app, ChannelActivity.class).putExtra("HomeChannel", channel));
    }

    private static String title(RecyclerView list, int position) {
        // A row scrolled to may have no view holder until layout runs, so title() waits for it
        // before reading tv_title.
        AppRunner.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void threeStarsOrMoreOpenTheStoreAndFewerTheFeedbackList() {
        MainActivity main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class));
        // Four stars: the dialog shows the like-it tip, SuperSp records that the user rated, and
        // the screen opens the store page built from the package name.
        Dialog rate = rate(main, R.id.rate_star_4);
        assertEquals(app.getString(R.string.lib_rate_like_it), ((TextView) rate.findViewById(R.id.rate_result_tip)).getText().toString());
        assertTrue(SuperSp.isUserRatting(app));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), storePage(main));

        // A fresh dialog with two stars opens no store page; the latest dialog is then a
        // MaterialDialog with the five-stars title and five choices.
        rate(main, R.id.rate_star_2);
        assertNull(storePage(main));
        MaterialDialog feedback = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.lib_new_five_stars_choose),
                ((TextView) feedback.findViewById(R.id.md_text_title)).getText().toString());
        RecyclerView choices = feedback.findViewById(R.id.md_recyclerview_content);
        assertEquals(5, choices.getAdapter().getItemCount());
    }

    /** Shows the dialog over the screen, taps the star and Rate; returns the rate dialog. */
    private static Dialog rate(MainActivity main, int star) {
        // The RateDialog is shown as a fragment, so idle lets the fragment transaction run before
        // getLatestDialog returns its dialog.
        RateDialog.newInstance().show(main.getSupportFragmentManager(), "rate");
        AppRunner.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(star).performClick();
        dialog.findViewById(R.id.btn_rate).performClick();
        AppRunner.idle(0);
        return dialog;
    }

    /** The address of the store page the screen opened since the last call, or null. */
    private static String storePage(Activity screen) {
        // Each getNextStartedActivity call removes one intent from the queue, so the loop also
        // drains intents that are not views; a later call only sees activities started after this
        // one, which is why the two-star check can expect null.
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i.getDataString();
        }
        return null;
    }
}
