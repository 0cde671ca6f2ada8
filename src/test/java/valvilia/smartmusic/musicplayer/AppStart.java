package valvilia.smartmusic.musicplayer;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher as a first-time user would, prints
 * each screen it reaches and saves a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int step;

    private Activity reach(Activity activity) {
        if (activity == null) throw new AssertionError("the app stopped after step " + step);
        String name = String.format("%02d-%s", ++step, activity.getClass().getSimpleName());
        System.out.println("screen " + name + " -> " + AppRunner.shot(activity, name));
        return activity;
    }

    @Test
    public void run() {
        Activity splash = reach(AppRunner.launch());
        AppRunner.idle(1000);
        Activity guide = reach(AppRunner.next(splash));
        AppRunner.click(guide, R.id.news_action);
        Activity permission = reach(AppRunner.next(guide));
        AppRunner.click(permission, R.id.tv_allow);
        AppRunner.grantRequested(permission);
        reach(permission);
        AppRunner.click(permission, R.id.tv_start);
        reach(AppRunner.next(permission));
    }
}
