/*
 * Factory methods for the WindowManager.LayoutParams of the player's floating windows. Each getter
 * returns the params it is given untouched and builds new ones only when passed null, so a caller
 * can keep one instance and pass it back in. type and typeWarning pick the window type from the
 * Android version and stored SuperSp flags.
 */
package valvilia.smartmusic.musicplayer.player;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

public abstract class ParamsConfig {

    /**
     * Wrap-content and anchored top-left, so x and y offsets count from that corner. Not
     * focusable, so key input goes to windows behind, and touches outside arrive as
     * ACTION_OUTSIDE.
     */
    public static WindowManager.LayoutParams getSmall(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
        }
        return params;
    }

    /**
     * Same flags as the small window, but centered and using the typeWarning type.
     */
    public static WindowManager.LayoutParams getWarning(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    typeWarning(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
        }
        return params;
    }

    /**
     * Fills the screen and dims whatever lies behind it.
     */
    public static WindowManager.LayoutParams getMiddle(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_DIM_BEHIND, PixelFormat.TRANSLUCENT);
        }
        return params;
    }

    /**
     * Like getMiddle, plus FLAG_FULLSCREEN hides the status bar and the window requests landscape
     * orientation.
     */
    public static WindowManager.LayoutParams getFull(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return params;
    }

    /**
     * Only FLAG_NOT_TOUCH_MODAL is set, so this full-width strip can take focus while touches
     * outside it pass to windows behind.
     */
    public static WindowManager.LayoutParams getFrame(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        }
        return params;
    }

    /**
     * The two-argument constructor gives a plain application-type window with no flags and no
     * overlay type.
     */
    public static WindowManager.LayoutParams getWeb(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        return params;
    }

    /**
     * Full-width strip centered on the bottom edge; not focusable, and it is told about outside
     * touches.
     */
    public static WindowManager.LayoutParams getClose(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER | Gravity.BOTTOM;

        }
        return params;
    }

    /**
     * From Android O every branch returns TYPE_APPLICATION_OVERLAY, the type apps must use for
     * overlays there. Below O, TYPE_SYSTEM_ERROR is chosen when isFromFacebook and isLockEnable
     * are both true, otherwise TYPE_PHONE.
     */
    public static int type() {
        if (SuperSp.isFromFacebook(AppContext.getAppContext())) {
            if (SuperSp.isLockEnable(AppContext.getAppContext())) {
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Unlike type, it ignores the stored flags: TYPE_SYSTEM_ERROR below O and
     * TYPE_APPLICATION_OVERLAY from O on.
     */
    public static int typeWarning() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }
}
