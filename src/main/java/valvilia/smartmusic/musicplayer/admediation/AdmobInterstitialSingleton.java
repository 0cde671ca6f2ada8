/*
 * Keeps one shared interstitial ad that loads on creation and reloads after each close. Its
 * listener posts DISPLAY and DISMISS AdEvents on the default EventBus and records when an ad
 * opened. Both show methods compare against that time, with showInterstitialNow needing 30 seconds
 * and showInterstitial three minutes. A failed load is noted in mError and retried at the next
 * show attempt.
 */
package valvilia.smartmusic.musicplayer.admediation;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import valvilia.smartmusic.musicplayer.bus.AdEvent;

import org.greenrobot.eventbus.EventBus;

public class AdmobInterstitialSingleton {

    private static AdmobInterstitialSingleton sInterstitialSingleton;
    private static InterstitialAd mInterstitialAd;
    private boolean mError;

    /**
     * The first activity passed creates the ad; later calls return the same instance and ignore
     * their argument.
     */
    public static AdmobInterstitialSingleton getInstance(Activity activity) {
        if (sInterstitialSingleton == null) {
            sInterstitialSingleton = new AdmobInterstitialSingleton(activity);
        }
        return sInterstitialSingleton;

    }

    /**
     * Starting at 0 lets the first show call pass either gap check, since the current time in
     * milliseconds is far larger.
     */
    public static long lastShowAdTimeStamp = 0;

    private AdmobInterstitialSingleton(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(AdmobConfig.AD_INTERSTITIAL);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Flagged so the next show call requests a fresh ad instead of relying on this
                // failed one.
                mError = true;
            }

            @Override
            public void onAdOpened() {
                EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISPLAY));
                lastShowAdTimeStamp = System.currentTimeMillis();
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISMISS));
                // Requesting the next ad here means the following show call finds an ad loading or
                // already loaded.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    public void setCurrentAdShowTime(Long time) {
        lastShowAdTimeStamp = time;
    }

    public boolean showInterstitialNow() {
        long timeStamp = System.currentTimeMillis();
        // Example: with an ad opened at 100 s, a call at 120 s returns false and a call at 135 s
        // shows the ad if it has loaded. The stamp is set in onAdOpened, so the gap runs from the
        // last opening.
        if (timeStamp - lastShowAdTimeStamp >= 30 * 1000L) {
            boolean result = false;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                result = true;
            }
            if (mError) {
                mError = false;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                result = false;
            }
            return result;
        }
        return false;
    }

    public boolean showInterstitial() {
        long timeStamp = System.currentTimeMillis();
        boolean b = timeStamp - lastShowAdTimeStamp >= 3 * 60 * 1000L;
        if (b) {
            boolean result = false;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                result = true;
            }
            if (mError) {
                mError = false;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                result = false;
            }
            return result;
        }
        return false;
    }
}
