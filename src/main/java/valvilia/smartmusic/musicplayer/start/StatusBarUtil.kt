package valvilia.smartmusic.musicplayer.start

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Status bar colour and icon mode of a screen.
 */
object StatusBarUtil {
    fun setColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Dark status bar icons, for a light bar. */
    fun setLightMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
