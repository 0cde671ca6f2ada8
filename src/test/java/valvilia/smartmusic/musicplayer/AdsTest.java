/*
 * Robolectric tests of the ad placements. Each test queues fills on StandInAds, or queues none,
 * drives screens through AppRunner, and checks the ad containers, the counters and the listener
 * calls. reset runs before and after every test: it clears StandInAds and StandInConsent and nulls
 * AdmobAdsConsentManager's static instance by reflection, so fills, counts and consent never carry
 * over between tests. Timed behaviour is tested by moving the main looper's clock with
 * AppRunner.idle instead of waiting in real time.
 */
package valvilia.smartmusic.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobAdsConsentManager;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.StandInConsent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valvilia.smartmusic.musicplayer.activity.SplashActivity;
import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

/** The ad sites against the no-fill stand-ins, and a test's own fills. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A native ad a test fills a load with. */
    public static class TestNativeAd extends NativeAd {
        /**
         * The splash test reads this headline back from native_title.
         */
        @Override
        public String getHeadline() { return "Test headline"; }

        @Override
        public String getBody() { return "Test body"; }

        @Override
        public String getCallToAction() { return "Install"; }
    }

    @Before
    @After
    public void reset() throws ReflectiveOperationException {
        StandInAds.reset();
        StandInConsent.reset();
        // as in a new process, the consent manager is made anew
        java.lang.reflect.Field instance = AdmobAdsConsentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed here is null.
        instance.set(null, null);
    }

    @Test
    public void filledSplashAdCountsDownThenShowsTheArrowAndWaitsForATap() {
        SuperSp.setFirstLaunch(false);
        StandInAds.fillNextNative(new TestNativeAd());
        SplashActivity splash = AppRunner.launch();
        // idle(0) runs the work already queued, which lets the filled load answer and the ad view
        // be added.
        AppRunner.idle(0);
        ViewGroup ad = splash.findViewById(R.id.ad_container);
        assertTrue(ad.getChildAt(0) instanceof NativeAdView);
        assertEquals("Test headline", ((TextView) ad.findViewById(R.id.native_title)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.top_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.app_background).getVisibility());
        TextView count = splash.findViewById(R.id.tv_time_count);
        // The count is first read after one second; it must be smaller one second later.
        AppRunner.idle(1000);
        int before = Integer.parseInt(count.getText().toString());
        AppRunner.idle(1000);
        assertTrue(Integer.parseInt(count.getText().toString()) < before);
        assertEquals(View.GONE, splash.findViewById(R.id.arrow).getVisibility());
        // This brings the total to 10 s from launch. By then the arrow shows, yet the splash stays
        // open until enter_layout is tapped.
        AppRunner.idle(8000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.arrow).getVisibility());
        assertFalse("a shown ad keeps the splash until a tap", splash.isFinishing());
        AppRunner.click(splash, R.id.enter_layout);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialShowsOnlyWhenFilledAndAtMostOnceInTenSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A zero last-show time lets the first show pass the spacing check.
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(0);
        AdmobInterstitialSingleton ad = AdmobInterstitialSingleton.Companion.getInstance(activity, new EmptyAdmobListener());
        AppRunner.idle(0);
        StandInAds.fillNextInterstitial();
        // The fill is queued before the load, and the idle lets the load's answer land before the
        // show.
        ad.loadInterstitial();
        AppRunner.idle(0);
        ad.showInterstitialNow();
        AppRunner.idle(0);
        assertEquals(1, StandInAds.interstitialsShown);

        // closing the ad loaded the next one (filled again), but the 10 s spacing holds
        StandInAds.fillNextInterstitial();
        ad.loadInterstitial();
        AppRunner.idle(0);
        // The first show just set the last-show time, so within 10 s this call returns false and
        // the count stays at 1.
        assertFalse(ad.showInterstitialNow());
        assertEquals(1, StandInAds.interstitialsShown);
    }

    @Test
    public void aShownInterstitialIsNotShownAgainWhileItsReloadFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] failures = {0};
        AdmobInterstitialSingleton ad = AdmobInterstitialSingleton.Companion.getInstance(activity, new EmptyAdmobListener() {
            @Override
            public void failed() { failures[0]++; }
        });
        StandInAds.fillNextInterstitial();
        ad.loadInterstitial();
        AppRunner.idle(0);
        // The spacing is reset before each show, so a refusal can only come from having no loaded
        // ad.
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(0);
        ad.showInterstitialNow();
        AppRunner.idle(0);
        assertEquals(1, StandInAds.interstitialsShown);

        // the reload after the close found no fill
        failures[0] = 0;
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(0);
        // With no ad loaded, the call returns false and reports failed to the listener exactly
        // once.
        assertFalse(ad.showInterstitialNow());
        assertEquals(1, StandInAds.interstitialsShown);
        assertEquals(1, failures[0]);
    }

    @Test
    public void usersFromFacebookGetTheLibrarysSmallAdAndAPlaylistsBannerWhenFilled() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        SuperSp.setAppFromFb(app, true);
        // The library's small ad takes this one fill, so the first playlist screen below finds
        // none.
        StandInAds.fillNextNative(new TestNativeAd());
        MainActivity main = (MainActivity) AppRunner.start(new android.content.Intent(app, MainActivity.class));
        AppRunner.click(main, R.id.tab_library);
        ViewGroup small = main.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, small.getVisibility());
        assertTrue(small.getChildAt(0) instanceof NativeAdView);

        // no fill: the playlist's banner stays empty
        PlaylistBean bean = new PlaylistBean();
        bean.setType("charts");
        bean.setPlaylistId("none");
        Activity list = AppRunner.start(new android.content.Intent(app, TopListActivity.class).putExtra("ARG_HOME_PLAYLIST", bean));
        // With no fill queued, the playlist's ad container stays empty; once a fill is queued, a
        // fresh screen shows a NativeAdView.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.ad_container)).getChildCount());
        StandInAds.fillNextNative(new TestNativeAd());
        list = AppRunner.start(new android.content.Intent(app, TopListActivity.class).putExtra("ARG_HOME_PLAYLIST", bean));
        assertTrue(((ViewGroup) list.findViewById(R.id.ad_container)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void premiumUsersLoadNoAds() {
        SuperAdSp.INSTANCE.setPremium(true);
        // Premium is set before the fill is queued, so the load must call neither success nor
        // failed and add no view, even though a fill is waiting.
        StandInAds.fillNextNative(new TestNativeAd());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup container = new android.widget.LinearLayout(activity);
        boolean[] answered = new boolean[1];
        new com.example.lib_ads.admob.AdmobNativeSmall().loadNativeAd(activity, "id", container, new EmptyAdmobListener() {
            @Override
            public void success() { answered[0] = true; }

            @Override
            public void failed() { answered[0] = true; }
        });
        AppRunner.idle(0);
        assertFalse(answered[0]);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theSplashGathersConsentOnceAndTheAdsSdkStartsAfterIt() {
        assertFalse(MobileAds.isInitialized());
        AppRunner.launch();
        AppRunner.idle(0);
        // The splash asks for consent exactly once, and after one idle the ads SDK reports itself
        // initialized.
        assertEquals(1, StandInConsent.consentRequests());
        assertTrue(MobileAds.isInitialized());
    }
}
