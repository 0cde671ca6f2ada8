/*
 * Shows a startup screen that checks subscription status and may show a native ad, then sends the
 * user to the guide, the permission screen or the main screen. initView posts message 999 with a 3
 * s delay for premium users and a 9 s delay otherwise. A loaded ad cancels that message and starts
 * a 6 s countdown, after which leaving takes a tap on enterLayout; a failed ad leaves at once. The
 * guide, permission and main exits each cancel the countdown and clear mHandler before finishing,
 * so a pending 999 cannot route a second time. loadScreenSizeInfo also fills the static ScreenSize
 * fields that other screens read.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.lib_ads.AppUtils;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobAdsConsentManager;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeSplash;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeSplash;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.databinding.ActivitySplashBinding;
import valvilia.smartmusic.musicplayer.main.MainActivity;
import valvilia.smartmusic.musicplayer.player.ScreenSize;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.start.PermissionActivity;
import valvilia.smartmusic.musicplayer.start.PermissionUtils;
import valvilia.smartmusic.musicplayer.start.StartGuideActivity;

import java.util.List;

public class SplashActivity extends BaseVMActivity<ActivitySplashBinding> {

    /**
     * Created only once an ad has loaded and null until then, which is why each exit null-checks
     * it before cancelling.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Message 999 is the timed fallback to enterMain. The no-argument Handler binds to the looper
     * of the thread constructing the activity, the main thread, so enterMain runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                enterMain();
            }
        }
    };

    @Override
    public ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setPrivacyText();
        // consent is gathered once per start, beside the splash's own ad flow; the ads SDK starts after it
        AdmobAdsConsentManager.Companion.getInstance(getApplicationContext()).gatherConsent(this, error -> { });
        checkSubscription();
        // Runs right after checkSubscription starts, whose query is asynchronous, so isPremium
        // here still holds the stored value and a changed subscription only alters ad loading on a
        // later start.
        if (!SuperAdSp.INSTANCE.isPremium()) {
            loadAdS();
        }
        AppUtils.INSTANCE.syncIsDebug(getApplicationInfo());
        loadScreenSizeInfo();
        // Needs STATUS_BAR_HEIGHT from the line above; with the translucent status bar the top
        // content would otherwise sit under the bar.
        binding.topLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);
        // Premium users get no ad and wait 3 s; others get 9 s for the ad to load. Either ad
        // outcome removes this message before it fires.
        if (SuperAdSp.INSTANCE.isPremium()) {
            mHandler.sendEmptyMessageDelayed(999, 3000);
        }else {
            mHandler.sendEmptyMessageDelayed(999, 9000);
        }
        binding.enterLayout.setOnClickListener(v -> {
            // A second tap, or one after an ad click already left, must not leave again.
            if (!isFinishing()) {
                enterMain();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delay (e.g. back) drops the pending 999 and the count, so nothing
        // opens the next screen after the user left.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * getIfRemove picks the AppLovin MAX native ad instead of AdMob; both draw into adContainer
     * and report through the same success and failure handlers.
     */
    private void loadAdS() {
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            loadMaxNativeSplash();
        } else {
            loadAdmobNativeSplash();
        }
    }


    private void loadAdmobNativeSplash() {
        new AdmobNativeSplash().loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(),
                binding.adContainer, new AdmobListener() {
                    @Override
                    public void success() {
                        if (!isFinishing()) {
                            loadNativeAdSuccess();
                        }
                        // The show time is written on every successful load, even when the screen
                        // is already finishing.
                        SuperSp.setSplashShowTime(SplashActivity.this, System.currentTimeMillis());
                    }

                    @Override
                    public void failed() {
                        if (!isFinishing()) {
                            loadNativeAdFailed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdClicked() {
                        // Clicking the ad also leaves the splash, so returning from the ad lands
                        // on the next screen rather than back here.
                        if (!isFinishing()) {
                            enterMain();
                        }
                    }
                });
    }

    private void loadMaxNativeSplash() {
        new MaxNativeSplash().load(this,
                "YOUR_MAX_NATIVE_SPLASH_ID",
                binding.adContainer, new MaxListener() {
            @Override
            public void success() {
                if (!isFinishing()) {
                    loadNativeAdSuccess();
                }
            }

            @Override
            public void failed() {
                if (!isFinishing()) {
                    loadNativeAdFailed();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onHidden() {

            }
        });
    }

    /**
     * Removes the fallback message first, so from here the screen stays until the user taps; the
     * ad container fades and slides in while tvTimeCount shows the remaining seconds.
     */
    private void loadNativeAdSuccess() {
        mHandler.removeCallbacksAndMessages(null);
        binding.appBackground.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.arrow.setVisibility(View.VISIBLE);
        binding.tvTimeCount.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.VISIBLE);
        loadAnimation(binding.adContainer);
        binding.arrow.setVisibility(View.GONE);
        binding.tvTimeCount.setVisibility(View.VISIBLE);
        mCountDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    // Integer division truncates, so for example 4980 ms left shows 4.
                    binding.tvTimeCount.setText(millisUntilFinished / 1000 + "");
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    binding.arrow.setVisibility(View.VISIBLE);
                    binding.tvTimeCount.setVisibility(View.GONE);

                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * A failed ad leaves at once instead of waiting out the remaining fallback delay.
     */
    private void loadNativeAdFailed() {
        mHandler.removeCallbacksAndMessages(null);
        enterMain();
    }


    /**
     * Makes the whole startup string one clickable span that opens PrivacyActivity.
     */
    private void setPrivacyText() {
        String text = getString(R.string.music_startup_link);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the span text with terms_policy_color on top of the default link drawing
                // state.
                ds.setColor(getResources().getColor(R.color.terms_policy_color));
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would not respond.
        binding.des3.setMovementMethod(new LinkMovementMethod());
        binding.des3.setText(spannable);
    }

    private void enterGuideActivity() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(SplashActivity.this, StartGuideActivity.class));
        finish();
    }

    /**
     * Clears the first-launch flag before going to the guide, so the guide shows only once; first
     * launch skips the permission check here. Later starts go to PermissionActivity when storage
     * permission is missing, otherwise to MainActivity.
     */
    private void enterMain() {
        if (SuperSp.isFirstLaunch()) {
            SuperSp.setFirstLaunch(false);
            enterGuideActivity();
        } else {
            if (!PermissionUtils.INSTANCE.isStorageSongsPermission(this)) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mHandler.removeCallbacksAndMessages(null);
                startActivity(new Intent(SplashActivity.this, PermissionActivity.class));
                finish();
            } else {
                enterMainActivity();
            }
        }
    }

    private void enterMainActivity() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Fades the view from transparent to opaque while sliding it up from 1000 px below its place,
     * both over 1 s together.
     */
    private void loadAnimation(View animView) {
        ObjectAnimator obja = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f).setDuration(1000);
        ObjectAnimator objb = ObjectAnimator.ofFloat(animView, "translationY", 1000f, 0f).setDuration(1000);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(obja, objb);
        animSet.start();
    }

    /**
     * Looks up the system dimensions by resource name and stores them, with the display size in
     * pixels, in ScreenSize's static fields for use across the app.
     */
    private void loadScreenSizeInfo() {
        Resources resources = getResources();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(resourceId);
        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        ScreenSize.NAVIGATION_HEIGHT = resources.getDimensionPixelSize(resourceId);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        ScreenSize.SCREEN_WIDTH = point.x;
        ScreenSize.SCREEN_HEIGHT = point.y;
    }

    /**
     * Connects to the billing service and queries subscription purchases; a non-empty list stores
     * premium as true and an empty one as false, while any non-OK response leaves the stored flag
     * unchanged.
     */
    private void checkSubscription() {
        final BillingClient finalBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

                    }
                })
                .enablePendingPurchases()
                .build();

        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                    finalBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // For example, one active subscription in the list sets premium to
                                // true.
                                if (!list.isEmpty()) {
                                    Log.d("PremiumActivity", "SUBS SuperSp.isPremium = true");
                                    SuperAdSp.INSTANCE.setPremium(true);
                                } else {
                                    Log.d("PremiumActivity", "SUBS SuperSp.isPremium = false");
                                    SuperAdSp.INSTANCE.setPremium(false);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

}
