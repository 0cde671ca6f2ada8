/*
 * Loads one native ad for a given unit id, inflates a layout chosen by the caller, fills it with
 * the ad's assets and makes it the only child of the container. Results reach the caller through
 * AmListener: success once the view is placed, failed on a load error or on any exception while
 * building the view, and also click and close notices. Impressions are logged only for the splash
 * ad unit.
 */
package valvilia.smartmusic.musicplayer.admediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.util.NativeEventUtil;

public class AdmobNative {
    private UnifiedNativeAdView adView;
    private AdLoader adLoader;

    public void load(final Context context, final String id, final ViewGroup container,
                     final int layout, final AmListener listener) {
        // A new AdLoader is built on each call and stored in the field, so the loaded callback
        // checks the loader from the latest call.
        adLoader = new AdLoader.Builder(context, id).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The view is built only when the loader reports no further ads pending.
                if (!adLoader.isLoading()) {
                    try {
                        adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layout, null);
                        initLayout(adView, unifiedNativeAd);
                        container.removeAllViews();
                        container.addView(adView);
                        listener.success();
                    } catch (Exception e) {
                        listener.failed();
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                listener.failed();
            }

            @Override
            public void onAdImpression() {
                // Compared by value with the splash id, so other units loaded through this class
                // log no impression.
                if (AdmobConfig.AD_NATIVE_SPLASH.equals(id)) {
                    NativeEventUtil.getLogger(context).SetNative_Impression();
                }

            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                listener.onAdClosed();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets each asset on its view and registers that view with the ad view; the icon is registered
     * only when the ad has one. setNativeAd comes last, so every asset view is already registered
     * when the ad is attached.
     */
    private void initLayout(UnifiedNativeAdView adView, UnifiedNativeAd unifiedNativeAd) {
        TextView mTitle = adView.findViewById(R.id.native_title);
        mTitle.setText(unifiedNativeAd.getHeadline());
        adView.setHeadlineView(mTitle);

        TextView mDes = adView.findViewById(R.id.native_text);
        mDes.setText(unifiedNativeAd.getBody());
        adView.setBodyView(mDes);

        ImageView mIcon = adView.findViewById(R.id.native_icon_image);
        if (unifiedNativeAd.getIcon() != null) {
            mIcon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.setIconView(mIcon);
        }

        TextView button = adView.findViewById(R.id.native_cta);
        button.setText(unifiedNativeAd.getCallToAction());
        adView.setCallToActionView(button);

        MediaView mAdMedia = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mAdMedia);

        adView.setNativeAd(unifiedNativeAd);
    }
}
