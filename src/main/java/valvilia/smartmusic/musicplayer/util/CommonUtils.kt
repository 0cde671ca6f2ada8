package valvilia.smartmusic.musicplayer.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object CommonUtils {
    /**
     * The activity a view lives in, unwrapping context wrappers; throws if there is none.
     */
    fun getActivity(view: View): Activity {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("View is not attached to an activity")
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}
