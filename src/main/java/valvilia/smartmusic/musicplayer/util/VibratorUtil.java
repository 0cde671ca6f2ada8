/*
 * Gives a short haptic tick through the system vibrator service, which is looked up from the app
 * context on every call.
 */
package valvilia.smartmusic.musicplayer.util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import valvilia.smartmusic.musicplayer.app.AppContext;

public final class VibratorUtil {
    private VibratorUtil() {
    }

    /** A short tick, as a wheel passes a value. */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Devices with no vibrator, or no service, get nothing.
        if (vibrator != null && vibrator.hasVibrator()) {
            // The one-shot lasts 10 ms at the device's default strength.
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
