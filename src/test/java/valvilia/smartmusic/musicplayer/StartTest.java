package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPurchases;
import com.example.lib_ads.SuperAdSp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.schabi.newpipe.extractor.NewPipe;

import valvilia.smartmusic.musicplayer.activity.SplashActivity;
import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.fragment.MyFragment;
import valvilia.smartmusic.musicplayer.fragment.NewTopFragment;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.player.PlayActivity;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.start.PermissionActivity;
import valvilia.smartmusic.musicplayer.start.StartGuideActivity;

/** Application start, splash, guide, permission screen, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * StandInPurchases keeps its subscriptions in a static list, so the one added by
     * activeSubscriptionMakesPremium would otherwise stay for later tests.
     */
    @After
    public void clearStore() {
        StandInPurchases.clear();
    }

    /**
     * This audio-read grant is what sends the splash and the guide to MainActivity instead of
     * PermissionActivity.
     */
    private void grantStorage() {
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    @Test
    public void applicationOpensDatabaseAndDownloadSetup() {
        // Checks what the application sets up on creation: AppContext as the application class,
        // its static context and DAO session, NewPipe's downloader, and two notification channels,
        // the hash one with high importance.
        assertTrue(app instanceof AppContext);
        assertNotNull(AppContext.getAppContext());
        assertNotNull(AppContext.getDaoSession());
        assertNotNull(NewPipe.getDownloader());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(app.getString(R.string.notification_channel_id)));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                nm.getNotificationChannel(app.getString(R.string.hash_channel_id)).getImportance());
    }

    @Test
    public void firstLaunchLeavesAtOnceOnNoFillForTheGuideOnlyOnce() {
        SplashActivity splash = AppRunner.launch();
        AppRunner.idle(0);
        assertTrue(splash.isFinishing());
        Activity guide = AppRunner.next(splash);
        assertTrue(guide instanceof StartGuideActivity);
        assertFalse(SuperSp.isFirstLaunch());

        // second launch: no guide; storage not granted -> permission screen
        SplashActivity again = AppRunner.launch();
        AppRunner.idle(0);
        assertTrue(AppRunner.next(again) instanceof PermissionActivity);

        // Once storage is granted, the third launch goes to MainActivity.
        grantStorage();
        SplashActivity third = AppRunner.launch();
        AppRunner.idle(0);
        assertTrue(AppRunner.next(third) instanceof MainActivity);
    }

    @Test
    public void premiumSkipsTheAdAndLeavesOnTheThreeSecondTimerButStaysUnpaid() {
        // First launch off so the splash skips the guide; premium on so it skips the ad and waits
        // on its timer instead.
        SuperSp.setFirstLaunch(false);
        SuperAdSp.INSTANCE.setPremium(true);
        // back before the timer: the splash is gone and opens nothing later
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the splash destroyed before its timer; 3100 ms is past the 3-second
        // timer, and still no activity may start afterwards.
        left.get().getOnBackPressedDispatcher().onBackPressed();
        left.pause().stop().destroy();
        AppRunner.idle(3100);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // Set again because the first splash's subscription check already found the store empty
        // and cleared premium, as the check below also shows for this launch.
        SuperAdSp.INSTANCE.setPremium(true);
        SplashActivity splash = AppRunner.launch();
        // 2900 ms is short of the 3000 ms timer, so the splash is still open; the further 200 ms
        // makes 3100 and passes it.
        AppRunner.idle(2900);
        assertFalse(splash.isFinishing());
        // the store holds no subscription: the check clears premium for the next launch
        assertFalse(SuperAdSp.INSTANCE.isPremium());
        AppRunner.idle(200);
        assertTrue(splash.isFinishing());
        // Storage was never granted in this test, so the splash leads to the permission screen.
        assertTrue(AppRunner.next(splash) instanceof PermissionActivity);
    }

    @Test
    public void activeSubscriptionMakesPremium() {
        StandInPurchases.addSubscription(new Purchase("{\"productId\":\"premium\"}", "sig"));
        AppRunner.launch();
        AppRunner.idle(0);
        assertTrue(SuperAdSp.INSTANCE.isPremium());
    }

    @Test
    public void guideStartGoesToPermissionOrMain() {
        StartGuideActivity guide = (StartGuideActivity) AppRunner.start(new android.content.Intent(app, StartGuideActivity.class));
        // Without storage, the guide's start button leads to PermissionActivity and the guide
        // finishes.
        AppRunner.click(guide, R.id.news_action);
        assertTrue(AppRunner.next(guide) instanceof PermissionActivity);
        assertTrue(guide.isFinishing());

        grantStorage();
        // Same screen after granting storage: the start button now leads to MainActivity.
        StartGuideActivity again = (StartGuideActivity) AppRunner.start(new android.content.Intent(app, StartGuideActivity.class));
        AppRunner.click(again, R.id.news_action);
        assertTrue(AppRunner.next(again) instanceof MainActivity);
    }

    @Test
    public void mainScreenKeepsOneFragmentPerTabAndOpensThePlayerForAMusicExtra() {
        MainActivity main = (MainActivity) AppRunner.start(new android.content.Intent(app, MainActivity.class));
        // The app opens on NewTopFragment; after switching to the library, MyFragment is present
        // and NewTopFragment is gone, and after a third tab the manager holds exactly two
        // fragments.
        assertNotNull(AppRunner.fragment(main, NewTopFragment.class));
        AppRunner.click(main, R.id.tab_library);
        assertNotNull(AppRunner.fragment(main, MyFragment.class));
        assertNull(AppRunner.fragment(main, NewTopFragment.class));
        AppRunner.click(main, R.id.tab_charts);
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());

        // each MUSIC start opens the player on its own song
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Two different ids in turn show that each new MUSIC intent reaches the player with its
        // own song rather than the first one; the overlay permission is granted before the loop.
        for (String id : new String[]{"v0001aaaaaa", "v0002aaaaaa"}) {
            MusicBean song = new MusicBean();
            song.setVideoId(id);
            AppRunner.start(new android.content.Intent(app, MainActivity.class).putExtra("MUSIC", song));
            android.content.Intent player = AppRunner.nextScreen(app);
            assertEquals(PlayActivity.class.getName(), player.getComponent().getClassName());
            // MusicBean travels as a Parcelable extra, so this comparison relies on
            // MusicBean.equals, not identity.
            assertEquals(song, player.getParcelableExtra("ARG_VIDEO"));
        }
    }

    @Test
    public void permissionScreenEnablesStartOnlyOnceGranted() {
        // Start stays disabled, and a click on it starts nothing, until the audio permission is
        // granted.
        PermissionActivity screen = (PermissionActivity) AppRunner.start(new android.content.Intent(app, PermissionActivity.class));
        View start = screen.findViewById(R.id.tv_start);
        assertFalse(start.isEnabled());
        start.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        AppRunner.click(screen, R.id.tv_allow);
        // A denied request leaves start disabled; only the granted answer below enables it.
        AppRunner.answerRequested(screen, false);
        assertFalse(start.isEnabled());

        AppRunner.click(screen, R.id.tv_allow);
        AppRunner.answerRequested(screen, true);
        assertTrue(start.isEnabled());
        AppRunner.click(screen, R.id.tv_start);
        assertTrue(AppRunner.next(screen) instanceof MainActivity);
        assertTrue(screen.isFinishing());
    }
}
