package valvilia.smartmusic.musicplayer.dialog;

import android.widget.Toast;

import valvilia.smartmusic.musicplayer.app.AppContext;

/**
 * Short toasts from anywhere, on the application context.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showMessage(String message) {
        Toast.makeText(AppContext.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Like showMessage; a null message shows nothing.
     */
    public static void showToast(String message) {
        if (message != null) {
            showMessage(message);
        }
    }
}
