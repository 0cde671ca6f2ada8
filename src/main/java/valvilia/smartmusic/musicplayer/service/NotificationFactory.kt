/*
 * Builds one recommendation notification from a randomly chosen song in the cached recommendation
 * list. createNotification parses the cached JSON with Gson, picks a song, loads its thumbnail
 * with Glide off the main thread, fills both custom layouts and returns the notification. It
 * returns null when the cache is empty or holds no songs. Tapping the notification opens
 * MainActivity with the song under the MUSIC extra, while the close button on the expanded layout
 * sends noti_close back to NotiService.
 */
package valvilia.smartmusic.musicplayer.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.main.MainActivity
import valvilia.smartmusic.musicplayer.module.MusicBean
import valvilia.smartmusic.musicplayer.sp.SuperSp
import valvilia.smartmusic.musicplayer.util.Constants
import valvilia.smartmusic.musicplayer.util.FirebaseUtil

import java.util.concurrent.ExecutionException

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationFactory(private var mContext: NotiService, private var mChannelId: String) {

    /**
     * Must run inside a coroutine; NotiService calls it from its main-thread scope and posts the
     * result itself.
     */
    suspend fun createNotification() : Notification? {

        val bigLayout = RemoteViews(mContext.packageName, R.layout.noti_common_big_layout)
        val smallLayout = RemoteViews(mContext.packageName, R.layout.noti_common_small_layout)


        val stopIntent = Intent(mContext, NotiService::class.java).apply {
            action = "noti_close"
        }
        // Request code 0 and a fixed action give the same service PendingIntent on every call;
        // when NotiService.onStartCommand receives it, it cancels id 101.
        val stopPendingIntent = PendingIntent.getService(
            mContext,
            0,
            stopIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Only the expanded layout carries the close action.
        bigLayout.setOnClickPendingIntent(R.id.noti_close, stopPendingIntent)

        val dataString = SuperSp.getRecommendCache(mContext)

        if (dataString.isNullOrEmpty()) return  null

        val type = object : TypeToken<List<MusicBean>>() {}.type

        val dataList: List<MusicBean> = Gson().fromJson(SuperSp.getRecommendCache(mContext), type)
        // An empty JSON array passes the check above; there is no song to pick.
        if (dataList.isEmpty()) return null
        // Uniform pick: with 5 songs, Random.nextInt(5) returns an index from 0 to 4.
        val selectedSong = dataList[Random.nextInt(dataList.size)]

        val intent = Intent(mContext, MainActivity::class.java).apply {
            putExtra("MUSIC", selectedSong)
        }

        // Post-increment gives every notification a new request code, so FLAG_UPDATE_CURRENT does
        // not overwrite the MUSIC extra of a recommendation still on screen. Two calls in a row
        // use, for example, 7 and then 8.
        val pendingIntent = startPendingActivity(intent, Constants.recommend_code++)

        // submit().get() blocks until the bitmap is ready, so it runs on the IO dispatcher rather
        // than the caller's main thread. A failed load throws from get() instead of handing back
        // the error drawable, so the cover is used then.
        val bitmap: Bitmap = withContext(Dispatchers.IO) {
            try {
                Glide.with(mContext)
                    .asBitmap()
                    .load(selectedSong.thumbnails)
                    .placeholder(R.drawable.ic_small_album_cover)
                    .error(R.drawable.ic_small_album_cover)
                    .submit()
                    .get() // Lấy bitmap
            } catch (e: ExecutionException) {
                BitmapFactory.decodeResource(mContext.resources, R.drawable.ic_small_album_cover)
            }
        }
        // Cập nhật nội dung notification với dữ liệu mới
        bigLayout.setTextViewText(R.id.music_title, selectedSong.title)
        // Both layouts get the same title and bitmap, which is either the loaded thumbnail or the
        // bundled fallback cover.
        bigLayout.setImageViewBitmap(R.id.img_noti_bg, bitmap)

        smallLayout.setTextViewText(R.id.music_title, selectedSong.title)
        smallLayout.setImageViewBitmap(R.id.img_noti_bg, bitmap)

        // Tạo thông báo
        val notification = NotificationCompat.Builder(mContext, mChannelId)
            .setSmallIcon(R.drawable.ic_app_root) // Icon của thông báo
            .setContentIntent(pendingIntent)
            .setContentTitle("${mContext.getString(R.string.app_name)} Service")
            .setCustomBigContentView(bigLayout)
            .setCustomContentView(smallLayout)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_HIGH) // Ưu tiên cao
            .build()

        // Reached only after a notification was built, so the early null returns above log no
        // event.
        FirebaseUtil.addNotificationEvent(mContext, "recommend")

        return notification
    }

    /**
     * Unlike the helper in NotiService, this one adds FLAG_UPDATE_CURRENT and never passes an
     * options bundle.
     */
    private fun startPendingActivity(intent: Intent, id: Int): PendingIntent {
        return PendingIntent.getActivity(
            mContext,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            null
        )
    }
}
