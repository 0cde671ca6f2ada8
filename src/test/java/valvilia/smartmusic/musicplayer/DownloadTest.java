/*
 * Drives the video download screen under Robolectric against the test web server from the
 * ServerRule. The open helper launches DownloadStartAct from a plain activity and polls until the
 * screen shows its dialog or finishes. The download helper then picks a kind in that dialog,
 * confirms it and waits on the static DownloadMission.MISSIONS list. The tests check the server's
 * request log, the files written under the folders kept in the default preferences, and the rows
 * of DownloadMissionAct. MISSIONS is static, so it is cleared after each test.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.lanlevan.downlib.core.DownloadMission;
import com.lanlevan.downlib.core.DownloadStartAct;
import com.lanlevan.downlib.core.ui.DownloadMissionAct;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A video's download over the extractor stand-in and the stand-in server; the download list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Application context, used to read the download folder preferences and their key strings.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Its server gives the base URL, a log of received requests and failNext, which the tests use
     * to make requests fail.
     */
    @Rule
    public ServerRule web = new ServerRule();

    /**
     * Without this, missions left over from one test would add rows to the download list in the
     * next.
     */
    @After
    public void clearMissions() {
        DownloadMission.MISSIONS.clear();
    }

    /** Opens the download screen for the id as the app's lists do; returns it once it shows the dialog or finishes. */
    private DownloadStartAct open(String id) throws InterruptedException {
        // A bare activity that has been set up, used only as the caller that launches the download
        // screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadStartAct.Companion.startActivity(from, id, "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg");
        // The cast relies on the next screen started from this caller being the download screen.
        DownloadStartAct act = (DownloadStartAct) AppRunner.next(from);
        // Polls at most 500 times with a 10 ms sleep each, so about five seconds. It stops early
        // once the screen finishes, as it does for an empty or unknown id, or once the dialog
        // fragment exists.
        for (int i = 0; i < 500 && !act.isFinishing() && dialog(act) == null; i++) {
            Thread.sleep(10);
            AppRunner.idle(0);
        }
        return act;
    }

    /**
     * Returns null until a fragment tagged "downloadDialog" has been added, so open can poll on
     * it.
     */
    private static AlertDialog dialog(DownloadStartAct act) {
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("downloadDialog");
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    /** Picks the kind, presses OK and waits until the missions have ended. */
    private void download(DownloadStartAct act, int kind) throws InterruptedException {
        // Precondition: open returned with the dialog showing. Otherwise this is null and the next
        // line throws.
        AlertDialog dialog = dialog(act);
        ((RadioGroup) dialog.findViewById(R.id.dl_kind)).check(kind);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
        assertTrue(act.isFinishing());
        // The wait is bounded by 500 polls of 10 ms, so a mission that never sets failed costs
        // about five seconds rather than hanging the test.
        for (int i = 0; i < 500 && DownloadMission.MISSIONS.stream().anyMatch(m -> !m.failed); i++) Thread.sleep(10);
    }

    /**
     * Returns null if the preference under that key was never written.
     */
    private String folder(int key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(key), null);
    }

    @Test
    public void chosenAudioStreamIsWrittenToTheAudioFolder() throws Exception {
        DownloadStartAct act = open("v0002aaaaaa");
        Spinner streams = dialog(act).findViewById(R.id.dl_streams);
        // The first stream in the list has no sound, but the preselected entry is the 720p stream.
        assertEquals("1080p MPEG-4, no sound", streams.getItemAtPosition(0));
        assertEquals("720p MPEG-4", streams.getSelectedItem());
        download(act, R.id.dl_audio);
        File file = new File(folder(R.string.download_path_audio_key), "Silver Heart.m4a");
        // Takes the last logged request as the media fetch. substring(4) drops a four-character
        // prefix that comes before the path.
        String media = web.server.requests().get(web.server.requests().size() - 1).substring(4);
        assertTrue(media, media.startsWith("/rr1---sn-standin.googlevideo.com/videoplayback?v=v0002aaaaaa&itag=140"));
        // Requests the same path again so the bytes on disk can be compared with what the server
        // serves.
        try (InputStream in = new URL(web.server.baseUrl() + media).openStream()) {
            byte[] served = in.readAllBytes();
            // 143 * 128 / 8 = 2288 bytes.
            assertEquals(143 * 128 / 8, served.length);
            assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void listShowsFinishedAndFailedDownloads() throws Exception {
        // The first run downloads the video of the same id to completion. The second opening arms
        // one failure before downloading subtitles, so the list holds one finished mission and one
        // failed mission.
        download(open("v0003aaaaaa"), R.id.dl_video);
        DownloadStartAct act = open("v0003aaaaaa");
        web.server.failNext(1);
        download(act, R.id.dl_subtitles);
        Activity list = AppRunner.start(new Intent(app, DownloadMissionAct.class));
        // The list view is the first child of the frame.
        ListView rows = (ListView) ((android.view.ViewGroup) list.findViewById(R.id.frame)).getChildAt(0);
        assertEquals(2, rows.getCount());
        // The later subtitle mission is row 0, ahead of the earlier video mission.
        assertEquals("Silver Window.vtt", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Failed", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("Silver Window.mp4", ((TextView) rows.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // Integer arithmetic: 125 * 1500 = 187500, and 187500 / 8 = 23437 bytes.
        assertEquals(125 * 1500 / 8, new File(folder(R.string.download_path_video_key), "Silver Window.mp4").length());
    }

    @Test
    public void defaultResolutionSettingChoosesTheVideoStream() throws Exception {
        // commit writes synchronously, so the value is stored before the screen opens below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("default_resolution", "480p").commit();
        Spinner streams = dialog(open("v0004aaaaaa")).findViewById(R.id.dl_streams);
        assertEquals("360p MPEG-4", streams.getSelectedItem());
    }

    @Test
    public void unknownVideoToastsAndFinishes() throws Exception {
        // The server knows no such id, so the screen finishes and shows an error toast instead of
        // a dialog.
        DownloadStartAct act = open("nosuchvideo");
        assertTrue(act.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry unexpected error"));
    }

    @Test
    public void emptyIdFinishesWithoutLoading() throws Exception {
        assertTrue(open("").isFinishing());
        // An empty id makes the screen finish before any request reaches the server.
        assertEquals(0, web.server.requests().size());
    }
}
