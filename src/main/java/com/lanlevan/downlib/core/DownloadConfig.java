/*
 * Prepares the download library at app start. `init` first initializes settings, then reads the
 * app name and starts the NewPipe extractor. The extractor gets a downloader that carries stored
 * cookies, along with the preferred localization and content country. After that, `init` sets up
 * relative-time formatting, installs a logging-only RxJava error handler and registers three
 * notification channels. The helper methods are public and can be called on their own, for example
 * to push updated cookies into an existing downloader.
 */
package com.lanlevan.downlib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.lanlevan.downlib.DownloaderImpl;
import com.lanlevan.downlib.Localization;
import com.lanlevan.downlib.R;
import com.lanlevan.downlib.utils.NewPipeSettings;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Arrays;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;

public abstract class DownloadConfig {

    /**
     * Stays empty until `init` has run, so code reading it earlier gets an empty string.
     */
    public static String APP_NAME = "";

    public static void init(Context context){
        NewPipeSettings.initSettings(context);

        // Read after `initSettings` and before `NewPipe.init`, so it is set by the time the
        // extractor and notification setup run.
        APP_NAME = context.getResources().getString(R.string.app_name);

        // Builds a fresh downloader on each call, with cookies already applied, so the extractor
        // never starts without them.
        NewPipe.init(getDownloader(context), Localization.getPreferredLocalization(context), Localization.getPreferredContentCountry(context));
        Localization.initPrettyTime(Localization.resolvePrettyTime(context));

        configureRxJavaErrorHandler();
        initNotificationChannels(context);
    }

    public static Downloader getDownloader(final Context context){
        final DownloaderImpl downloader = DownloaderImpl.init(null);
        // The cookies go onto the same instance that is returned, so callers need no second step.
        setCookiesToDownloader(context, downloader);
        return downloader;
    }

    public static void setCookiesToDownloader(Context context, DownloaderImpl downloader) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // When no cookie has been stored, `getString` yields null and that null is passed straight
        // to `setCookie`.
        downloader.setCookie("recaptcha_cookies", prefs.getString(context.getString(R.string.recaptcha_cookies_key), null));
        downloader.updateYoutubeRestrictedModeCookies(context);
    }

    public static void configureRxJavaErrorHandler() {
        // Replaces RxJava's default handling of undeliverable errors. Only the throwable's class
        // name is logged, without its message or stack trace, and nothing is rethrown.
        RxJavaPlugins.setErrorHandler(throwable -> {
            Log.e("DownloadConfig", "RxJavaPlugins.ErrorHandler called with -> : throwable = [" + throwable.getClass().getName() + "]");
        });
    }

    public static void initNotificationChannels(Context context){
        final NotificationChannelCompat generalNotificationChannel = new NotificationChannelCompat.Builder(
                context.getString(R.string.notification_channel_id),
                NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.notification_channel_name))
                .setDescription(context.getString(R.string.notification_channel_description))
                .build();

        final NotificationChannelCompat appUpdateChannel = new NotificationChannelCompat.Builder(
                context.getString(R.string.app_update_notification_channel_id),
                NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.app_update_notification_channel_name))
                .setDescription(context.getString(R.string.app_update_notification_channel_description))
                .build();

        // Uses high importance while the other two channels use low, so notifications on this
        // channel are more intrusive.
        final NotificationChannelCompat hashChannel = new NotificationChannelCompat.Builder(
                context.getString(R.string.hash_channel_id),
                NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.hash_channel_name))
                .setDescription(context.getString(R.string.hash_channel_description))
                .build();

        // All three channels are registered in one call. On platforms without notification
        // channels, the compat call does nothing.
        NotificationManagerCompat.from(context).createNotificationChannelsCompat(Arrays.asList(generalNotificationChannel, appUpdateChannel, hashChannel));
    }

}
