package valvilia.smartmusic.musicplayer.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.lanlevan.downlib.core.DownloadStartAct
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.database.local.DBHelper
import valvilia.smartmusic.musicplayer.database.local.bean.Folder
import valvilia.smartmusic.musicplayer.module.MusicBean
import valvilia.smartmusic.musicplayer.sp.SuperSp
import valvilia.smartmusic.musicplayer.util.PermissionUtils

/**
 * The song actions both "more" sheets offer, and the heart of a song row.
 */
object SongActions {
    /** Lets the user pick one of their folders (Favorites included) and saves the song there. */
    fun addToFolder(activity: Activity, video: MusicBean) {
        @Suppress("UNCHECKED_CAST")
        val folders = DBHelper.getFoldersToAddMusic() as List<Folder>
        AlertDialog.Builder(activity)
            .setTitle(R.string.add_to_folder)
            .setItems(folders.map { it.folder_name }.toTypedArray()) { _, which ->
                DBHelper.saveToFolder(video, folders[which])
                ToastUtil.showMessage(activity.getString(R.string.added_to, folders[which].folder_name))
            }
            .show()
    }

    fun share(activity: Activity, video: MusicBean) {
        val text = video.title + " https://www.youtube.com/watch?v=" + video.videoId
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text), activity.getString(R.string.share)))
    }

    /** While downloads are enabled and working, a song row's heart is a download button. */
    @JvmStatic
    fun isDownloadOn(context: Context): Boolean = SuperSp.isDownloadEnable(context) && SuperSp.isDownloadWork(context)

    /**
     * A song row's heart: with downloads on it starts the song's download and leaves Favorites
     * alone (without storage access it only asks for it, the answer going to the activity);
     * otherwise it adds the song to Favorites or removes it.
     */
    @JvmStatic
    fun favoriteOrDownload(activity: Activity, isFavorite: Boolean, video: MusicBean) {
        when {
            isDownloadOn(activity) -> if (PermissionUtils.hasStoragePermissions(activity)) {
                DownloadStartAct.startActivity(activity, video.videoId, video.thumbnails)
            } else {
                ActivityCompat.requestPermissions(activity, PermissionUtils.permissionsToRequest, PermissionUtils.STORAGE_REQUESTCODE)
            }
            isFavorite -> DBHelper.saveToFavorite(video)
            else -> DBHelper.deleteFromFavorite(video)
        }
    }
}
