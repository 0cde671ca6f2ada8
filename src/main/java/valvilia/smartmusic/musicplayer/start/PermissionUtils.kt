/*
 * Picks the permissions the app needs for the running API level and requests or checks them with
 * PermissionX. The list is built once, when the object is first used, and requestPermissions sends
 * all of it. isStorageSongsPermission checks only the one permission needed to read songs, so its
 * answer can differ from the result of a full request.
 */
package valvilia.smartmusic.musicplayer.start

import android.Manifest
import android.app.Activity
import android.os.Build
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.permissionx.guolindev.PermissionX

object PermissionUtils {

    // Permissions to request, chosen by platform version
    private val requestList = ArrayList<String>()

    /**
     * Worked cases: API 33 and up asks for READ_MEDIA_AUDIO and POST_NOTIFICATIONS; API 30 to 32
     * asks for READ_EXTERNAL_STORAGE only; API 29 and below asks for WRITE_EXTERNAL_STORAGE and
     * READ_EXTERNAL_STORAGE.
     */
    init {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt > 29) {
            if (sdkInt >= 33) {
                requestList.add(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                requestList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (sdkInt >= 33) {
                requestList.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * explainReasonBeforeRequest lets PermissionX show its reason dialog before the system prompt;
     * the callback then gets one boolean covering all permissions.
     */
    fun requestPermissions(activity: FragmentActivity, onPermission: (Boolean) -> Unit) {
        PermissionX.init(activity)
            .permissions(requestList)
            .explainReasonBeforeRequest()
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    onPermission.invoke(true)
                } else {
                    onPermission.invoke(false)
                    // After the false callback, a long toast lists the permissions that were
                    // refused.
                    Toast.makeText(activity, "These permissions are denied: $deniedList",
                        Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Returns true when READ_MEDIA_AUDIO (API 33 and up) or READ_EXTERNAL_STORAGE (below 33) is
     * granted; other permissions in requestList are ignored.
     */
    fun isStorageSongsPermission(context: Activity): Boolean {
        val song = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return PermissionX.isGranted(context, song)
    }
}
