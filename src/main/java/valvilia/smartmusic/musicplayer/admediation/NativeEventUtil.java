/*
 * Logs native ad impressions and clicks as named app events through the Facebook AppEventsLogger.
 * The logger is created from a Context when an instance is constructed. Callers get an instance
 * from getLogger and then call the event methods.
 */
package valvilia.smartmusic.musicplayer.admediation;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class NativeEventUtil {
    private AppEventsLogger logger;
    private static NativeEventUtil mUtils = null;
    public NativeEventUtil(Context context) {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(context);
        }
    }

    public static NativeEventUtil getLogger(Context context) {
        if (mUtils != null)
            return mUtils;
        return new NativeEventUtil(context);
    }


    public void SetNative_Impression() {
        logger.logEvent("Native impression");
    }
    public void SetNative_Click() {
        logger.logEvent("Native Click");
    }

}
