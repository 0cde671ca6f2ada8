package valvilia.smartmusic.musicplayer.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Permission checks for the screens: storage (read songs, write downloads) and notifications.
 */
object PermissionUtils {
    val STORAGE_REQUESTCODE: Int = 1001
    const val NOTIFICATION_REQUESTCODE = 1002

    /** The storage permissions this platform version asks for. */
    val permissionsToRequest: Array<String>
        get() = when {
            Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            Build.VERSION.SDK_INT > 29 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    fun hasStoragePermissions(activity: Activity): Boolean = permissionsToRequest.all { isGranted(activity, it) }

    /** Empty before API 33, where posting notifications needs no permission. */
    fun getNotificationPermission(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()

    fun hasNotificationPermissions(context: Context): Boolean = getNotificationPermission().all { isGranted(context, it) }

    private fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
