/*
 * Starts the Google Mobile Ads SDK with the app id from resources, reads the personalized-ads
 * preference, and then starts the MoPub SDK with a configuration built from one ad unit id.
 */
package valvilia.smartmusic.musicplayer.admediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

public class AdmobManager {
    public static void initAds(Context context) {
        MobileAds.initialize(context, context.getResources().getString(R.string.admob_app_id));
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID");
        SdkConfiguration sdkConfiguration;
        if (SuperSp.isPersonalizedAdsEnable(context)) {
            sdkConfiguration = builder.build();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            sdkConfiguration = builder.build();
        }
        // The completion callback is empty, so nothing here waits for MoPub to finish starting.
        MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

            }
        });
    }
}
