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
     * Whole seconds as the players show them, e.g. 125 gives "02:05".
     */
    fun formatDuration(seconds: Long): String = Utils.formatDuration(seconds.toInt())
}
