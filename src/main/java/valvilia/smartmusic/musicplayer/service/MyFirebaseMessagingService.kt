/*
 * Receives push messages and turns those that have a notification payload into a system
 * notification. Tapping the notification opens MainActivity. The color comes from the theme's
 * skin_startColor attribute. On Oreo and later, a channel is created before each post. Each
 * notification uses the same fixed id, so a new message replaces the one shown before it. New
 * tokens are only logged and are not stored anywhere.
 */
package valvilia.smartmusic.musicplayer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.util.TypedValue

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.main.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "onMessageReceived: ${message.notification?.body}")
        // Messages that carry only data have no notification, so they are logged with a null body
        // and nothing is shown.
        if (message.notification != null) {
            showNotification(message.notification!!)
        }
    }

    private fun showNotification(
        notification: RemoteMessage.Notification
    ) {
        // A fixed id means notify replaces any earlier notification from this service instead of
        // adding another.
        val notificationId = 0

        val channelId = getString(R.string.default_notification_channel_id)
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are cleared so the tap
        // returns to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later, and
        // FLAG_ONE_SHOT makes the intent usable only once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val typedValue = TypedValue()
        // This is the same attribute lookup as getColorPrimary, and the resolved value becomes the
        // notification's accent color.
        this.theme.resolveAttribute(R.attr.skin_startColor, typedValue, true)

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.noti_music)
                .setColor(typedValue.data)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel takes the incoming message's title as its user-visible name.
            val channel = NotificationChannel(
                channelId,
                notification.title,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notificationId, builder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token itself is neither logged nor passed on.
        Log.d(TAG, "onNewToken")
    }

    companion object {
        const val TAG = "MyFirebaseMessagingService"
    }
}
