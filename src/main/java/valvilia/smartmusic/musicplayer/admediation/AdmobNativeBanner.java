/*
 * Loads a native ad into the fixed bottom layout and shows it as the only child of the container,
 * keeping the current ad so a later load can destroy it. Unlike the general native loader, it
 * fills no media view, and of the AmListener callbacks it calls only success and failed.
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
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import valvilia.smartmusic.musicplayer.R;

public class AdmobNativeBanner {
    private UnifiedNativeAdView adView;
    private AdLoader adLoader;
    /**
     * Null before the first ad arrives; after that, the ad currently placed.
     */
    private UnifiedNativeAd nativeAd;

    public void load(final Context context, final String id, final ViewGroup container, final AmListener listener) {
        adLoader = new AdLoader.Builder(context, id).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Only a loader with nothing still pending goes on; otherwise the ad is neither
                // shown nor stored.
                if (!adLoader.isLoading()) {
                    // The ad shown before is released when a reload replaces it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    try {
                        // The layout is fixed here, so every caller gets the same bottom banner
                        // look.
                        adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_bottom, null);
                        initLayout(adView, unifiedNativeAd);
                        container.removeAllViews();
                        container.addView(adView);
                        listener.success();
                    } catch (Exception e) {
                        // An exception here still leaves nativeAd set to the new ad, so the next
                        // successful load destroys it.
                        listener.failed();
                    }
                }
            }
        }).withAdListener(new AdListener() {
            // Load errors reach the listener, as do failures to inflate or fill the view.
            @Override
            public void onAdFailedToLoad(int i) {
                listener.failed();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same asset binding as the general native loader but without the media view; the icon view is
     * registered only when the ad supplies an icon, and setNativeAd runs after all other views are
     * set.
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

        adView.setNativeAd(unifiedNativeAd);
    }
}
