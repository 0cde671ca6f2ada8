package valvilia.smartmusic.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import valvilia.smartmusic.musicplayer.player.JavaScriptInterface;
import valvilia.smartmusic.musicplayer.player.YTService;

/**
 * The start command (README): starts the stand-in web server, then runs the app from its launcher
 * as a first-time user would: splash, guide, permission screen (granted), main screen, a chart
 * playlist, a song in the player (the test plays the page's part: WebView runs no script here),
 * and the library. It prints each screen it reaches and saves a screenshot of each under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public ServerRule web = new ServerRule();
    private int step;

    private Activity reach(Activity activity) {
        if (activity == null) throw new AssertionError("the app stopped after step " + step);
        String name = String.format("%02d-%s", ++step, activity.getClass().getSimpleName());
        System.out.println("screen " + name + " -> " + AppRunner.shot(activity, name));
        return activity;
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in web server at " + web.server.baseUrl());
        Activity splash = reach(AppRunner.launch());
        AppRunner.idle(1000);
        Activity guide = reach(AppRunner.next(splash));
        AppRunner.click(guide, R.id.news_action);
        Activity permission = reach(AppRunner.next(guide));
        AppRunner.click(permission, R.id.tv_allow);
        AppRunner.grantRequested(permission);
        reach(permission);
        AppRunner.click(permission, R.id.tv_start);
        Activity main = reach(AppRunner.next(permission));

        AppRunner.row(main.findViewById(R.id.rv_content), 0).performClick();
        Activity playlist = AppRunner.next(main);
        RecyclerView songs = playlist.findViewById(R.id.top_recycler_view);
        AppRunner.waitFor("the playlist", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() > 1);
        reach(playlist);

        // the user allows the player window; the service comes up and its page reports ready and playing
        ShadowSettings.setCanDrawOverlays(true);
        AppRunner.row(songs, 0).performClick();
        // the player's own start intent (the main screen started the shortcut notification's service before it)
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !YTService.class.getName().equals(started.getComponent().getClassName()));
        if (started == null) throw new AssertionError("the song tap started no player service");
        YTService service = Robolectric.buildService(YTService.class, started).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.onBind(started));
        JavaScriptInterface page = new JavaScriptInterface();
        page.onPlayerReady();
        page.onPlayerStateChanged("1");
        page.onCurrentTimeChanged("12", "221");
        AppRunner.idle(0);
        System.out.println("playing " + YTService.mCurrentVideo.getTitle() + " by " + YTService.mCurrentVideo.getChannelTitle());
        shadowOf(app).getNextStartedActivity();
        reach(AppRunner.start(new Intent(app, valvilia.smartmusic.musicplayer.player.PlayActivity.class)));

        AppRunner.click(main, R.id.tab_library);
        reach(main);
    }
}
