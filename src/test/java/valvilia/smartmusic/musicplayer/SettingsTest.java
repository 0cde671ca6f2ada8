package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.ump.StandInConsent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valvilia.smartmusic.musicplayer.fragment.NewTopFragment;
import valvilia.smartmusic.musicplayer.fragment.SettingFragment;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.service.NotiService;
import valvilia.smartmusic.musicplayer.sleep.countdown.CountDownManager;
import valvilia.smartmusic.musicplayer.sleep.countdown.event.TimeStopEvent;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.theme.ThemeHelper;

/** Jobs 6, 20, 21 (and the ads-privacy row of job 30): the Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric's application for the running test, used as the context for intents, permission
     * grants and preference reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        StandInConsent.reset();
        CountDownManager.cancelCountDown();
    }

    /**
     * The settings screen is a fragment inside MainActivity (the SettingFragment check below shows
     * it), so callers get back the activity and look up the settings views in it.
     */
    private MainActivity settings() {
        MainActivity main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class));
        AppRunner.click(main, R.id.tab_settings);
        return main;
    }

    @Test
    public void aChosenThemeIsStoredAndAppliedToTheRecreatedScreenOnTheSettingsTab() {
        MainActivity main = settings();
        AppRunner.click(main, R.id.theme);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.md_recyclerview_content);
        // Row index 2 is the third entry of the theme list, which the store records as THEME_3;
        // the positive button then confirms the choice before the stored value is read.
        AppRunner.row(list, 2).performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        AppRunner.idle(0);
        assertEquals("THEME_3", ThemeHelper.getThemeConfig(app));
        // Recreating builds a new activity, so resolving skin_startColor on it shows that the
        // stored theme is applied when the screen is created, not only to the old one.
        MainActivity again = (MainActivity) AppRunner.recreate(main);
        TypedValue color = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.skin_startColor, color, true);
        assertEquals(ContextCompat.getColor(app, R.color.theme_3), color.data);
        // the user stays on the Settings tab, shown and highlighted
        assertEquals(R.id.tab_settings, ((BottomNavigationView) again.findViewById(R.id.navigation)).getSelectedItemId());
        assertNotNull(AppRunner.fragment(again, SettingFragment.class));
        assertNull(AppRunner.fragment(again, NewTopFragment.class));
    }

    @Test
    public void thePrivacyOptionsRowShowsOnlyWhenTheGatheredStatusRequiresItAndOpensTheForm() {
        StandInConsent.requirePrivacyOptions(true);
        // not gathered yet: the status is unknown
        assertEquals(View.GONE, settings().findViewById(R.id.admob_privacy).getVisibility());
        // from the start: the splash gathers consent
        SuperSp.setFirstLaunch(false);
        // With first launch off and storage granted, StartTest shows the splash goes straight to
        // MainActivity; without either, next(splash) would be the guide or the permission screen.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        android.app.Activity splash = AppRunner.launch();
        AppRunner.idle(0);
        MainActivity main = (MainActivity) AppRunner.next(splash);
        AppRunner.click(main, R.id.tab_settings);
        assertEquals(View.VISIBLE, main.findViewById(R.id.admob_privacy).getVisibility());
        AppRunner.click(main, R.id.admob_privacy);
        // A single click on the now-visible row shows exactly one privacy form.
        assertEquals(1, StandInConsent.privacyFormsShown());
    }

    @Test
    public void theSleepTimerCountsDownAndStopsTheMusicAtItsEnd() {
        MainActivity main = settings();
        AppRunner.click(main, R.id.sleep);
        // The 15-minute choice in the sleep dialog starts the countdown that the rest of the test
        // follows.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_15m);
        dialog.performClick();
        AppRunner.idle(1000);
        assertTrue(CountDownManager.isRunning);
        TextView left = main.findViewById(R.id.tv_count_millis);
        assertEquals(View.VISIBLE, left.getVisibility());
        // For a 15-minute timer, the label starts from 15:00 (900000 ms), and after idle(1000) the
        // test expects 14:58.
        assertEquals("14:58", left.getText().toString());
        StopListener stop = new StopListener();
        // Registered only for the wait and unregistered after it, since the default EventBus is
        // process-wide and would otherwise keep this listener for later tests.
        org.greenrobot.eventbus.EventBus.getDefault().register(stop);
        // 15 * 60 * 1000 = 900000 ms, the full 15 minutes on top of the second already passed, so
        // the countdown has run out by the checks below.
        AppRunner.idle(15 * 60 * 1000);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(stop);
        assertTrue(stop.stopped);
        assertFalse(CountDownManager.isRunning);
        assertEquals(View.GONE, left.getVisibility());
    }

    /** Hears the end of the sleep timer, as the players do. */
    public static class StopListener {
        /**
         * Stays false unless a TimeStopEvent is delivered while the listener is registered.
         */
        boolean stopped;

        /**
         * EventBus finds subscribers through this annotation and rejects non-public methods, so
         * the method must stay public; with the default posting thread mode it runs on the thread
         * that posts the event.
         */
        @org.greenrobot.eventbus.Subscribe
        public void on(TimeStopEvent event) {
            stopped = true;
        }
    }

    @Test
    public void theNotificationBarToggleStartsAndStopsTheShortcutService() {
        // Granted before the screen opens; the next check expects NotiService to have been started
        // by the time the Settings tab shows.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = settings();
        // Robolectric's getNextStartedService takes the oldest recorded start, here the one made
        // while MainActivity and its Settings tab opened.
        assertEquals(NotiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        SwitchCompat toggle = main.findViewById(R.id.cb_noti);
        assertTrue(toggle.isChecked());
        // Turning the switch off clears the stored flag and stops NotiService, both checked below.
        toggle.performClick();
        assertFalse(SuperSp.isNotiBarEnable(app));
        assertEquals(NotiService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
