package valvilia.smartmusic.musicplayer.dialog

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.database.local.DBHelper
import valvilia.smartmusic.musicplayer.database.local.bean.Folder
import valvilia.smartmusic.musicplayer.module.MusicBean

/**
 * The song actions both "more" sheets offer.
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
}
