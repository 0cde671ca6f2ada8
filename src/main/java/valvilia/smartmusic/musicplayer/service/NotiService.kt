/*
 * Runs a started service that keeps a foreground notification with three shortcut buttons and, on
 * some screen unlocks, posts a song recommendation. onCreate registers the screen receiver,
 * creates both channels and posts the foreground notification, and every later start command
 * rebuilds it. The receiver acts only on ACTION_USER_PRESENT: on a random 20 percent of unlocks,
 * showNotification asks NotificationFactory for a notification and posts it under id 101 on the
 * push channel. The recommendation's close button sends this service a start intent with action
 * noti_close, which cancels that id. onDestroy cancels the coroutine scope and unregisters the
 * receiver.
 */
package valvilia.smartmusic.musicplayer.service

import android.app.Activity
import android.app.ActivityOptions
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.SearchActivity
import valvilia.smartmusic.musicplayer.main.MainActivity

import java.util.Calendar
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NotiService : Service() {

    companion object {
        /**
         * Holds the intent from the last startService call in this process; stopService does
         * nothing until startService has set it.
         */
        var intent: Intent? = null

        fun startService(context: Activity) {
            intent = Intent(context, NotiService::class.java)
            context.startService(intent)
        }

        fun stopService(context: Activity) {
            intent?.let { context.stopService(it) }
        }
    }

    /**
     * Channel for the persistent foreground notification, created at default importance;
     * CHANNEL_ID_FLOW_PUSH names the high-importance channel for recommendations.
     */
    private val CHANNEL_ID_FLOW_SERVICE = "HolaService"
    private val CHANNEL_ID_FLOW_PUSH = "Hola Push"
    lateinit var notificationManager: NotificationManager
    lateinit var notificationManager_push: NotificationManager
    /**
     * Kept apart from the foreground id 1, so cancelling the recommendation never removes the
     * foreground notification.
     */
    val push_notificationId = 101
    private val calendar = Calendar.getInstance()
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_USER_PRESENT -> {
                    // Gives about one recommendation per five unlocks; screen on and off are
                    // registered but lead to no action.
                    if (randomBoolean(20)) {
                        showNotification()
                    }
                }
                Intent.ACTION_SCREEN_ON -> {

                }
                Intent.ACTION_SCREEN_OFF -> {

                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initBroadcastReceiver()
        // Assigns both lateinit managers that the notify and cancel calls use, and on Android O
        // and later creates the channels the notifications name.
        createNotificationChannel()
        createNotification()
    }

    /**
     * Builds the foreground notification, whose three buttons open MainActivity with a DISCOVER or
     * RADIO extra or open SearchActivity, and promotes the service with it under id 1. With
     * ifUpdate true it also re-notifies id 1, so the shown notification is replaced.
     */
    private fun createNotification(ifUpdate: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            val discover = Intent(this@NotiService, MainActivity::class.java).apply {
                putExtra("DISCOVER", 1)
            }
            // Request codes 1, 2 and 3 differ because PendingIntent matching ignores extras; with
            // one shared code, the DISCOVER and RADIO intents to MainActivity would resolve to the
            // same PendingIntent.
            val discoverPendingIntent = startPendingActivity(discover, 1)

            val music = Intent(this@NotiService, MainActivity::class.java).apply {
                putExtra("RADIO", 2)
            }
            val musicPendingIntent = startPendingActivity(music, 2)

            val search = Intent(this@NotiService, SearchActivity::class.java)
            val searchPendingIntent = startPendingActivity(search, 3)

            // Tạo RemoteViews cho layout tùy chỉnh
            val bigLayout = RemoteViews(packageName, R.layout.notification_big_layout)
            val smallLayout = RemoteViews(packageName, R.layout.notification_small_layout)

            // Gắn nút với Activity cụ thể
            bigLayout.setOnClickPendingIntent(R.id.discover, discoverPendingIntent)
            bigLayout.setOnClickPendingIntent(R.id.listen_radio, musicPendingIntent)
            bigLayout.setOnClickPendingIntent(R.id.search_music, searchPendingIntent)

            // The small layout reuses the same three PendingIntents, so each button behaves alike
            // whether the notification is collapsed or expanded.
            smallLayout.setOnClickPendingIntent(R.id.discover, discoverPendingIntent)
            smallLayout.setOnClickPendingIntent(R.id.listen_radio, musicPendingIntent)
            smallLayout.setOnClickPendingIntent(R.id.search_music, searchPendingIntent)

            // Tạo thông báo
            val notification = NotificationCompat.Builder(this@NotiService, CHANNEL_ID_FLOW_SERVICE)
                .setSmallIcon(R.drawable.ic_app_root) // Icon của thông báo
                .setContentTitle("${applicationContext.getString(R.string.app_name)} Service")
                .setCustomBigContentView(bigLayout)
                .setCustomContentView(smallLayout)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Ưu tiên cao
                .build()

            // Đẩy thông báo
            if (ifUpdate) {
                notificationManager.notify(1, notification)
            }
            startForeground(1, notification)
        }
    }

    private fun createNotificationChannel() {
        notificationManager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID_FLOW_SERVICE, "Music Service", NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Fetches the NotificationManager service again; the two fields differ only in which
        // channel and notification id they are used with.
        notificationManager_push = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager_push.createNotificationChannel(NotificationChannel(CHANNEL_ID_FLOW_PUSH, "Music Push", NotificationManager.IMPORTANCE_HIGH))
        }
    }

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    private fun initBroadcastReceiver() {
        // BroadcastReceiver để lắng nghe sự kiện
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        registerReceiver(screenReceiver, filter)
    }

    /**
     * Any intent with an action first collapses the status bar panel, so tapping the close button
     * also closes the shade; noti_close then cancels the recommendation. Every call, including one
     * with a null intent after a sticky restart, rebuilds the foreground notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.action != null) {
            collapseStatusBar(this)
            when (intent.action) {
                "noti_close" -> {
                    notificationManager_push.cancel(push_notificationId)
                }
            }
        }
        createNotification(true)
        // On Android 14 and later the service returns START_NOT_STICKY, so the system does not
        // recreate it after killing it; older versions return START_STICKY.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            START_NOT_STICKY
        } else {
            START_STICKY
        }
    }

    /**
     * Runs on serviceScope because the factory call suspends; when the factory returns null,
     * nothing is posted.
     */
    private fun showNotification() {
        serviceScope.launch {
            val factory = NotificationFactory(this@NotiService, CHANNEL_ID_FLOW_PUSH)
            val notification = factory.createNotification()
            notification?.let {
                notificationManager_push.notify(push_notificationId, it)
            }
        }
    }

    /**
     * Looks up collapsePanels on the statusbar service by reflection; any exception, such as a
     * missing method or denied access, is printed and ignored.
     */
    fun collapseStatusBar(context: Context) {
        try {
            val statusBarService = context.getSystemService("statusbar")
            val statusBarManager = statusBarService.javaClass
            val collapsePanels = statusBarManager.getMethod("collapsePanels")
            collapsePanels.invoke(statusBarService)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a number from 1 to 100 and compares it with probability as a percentage. With 20, only
     * the draws 1 to 20 pass, a 20 in 100 chance. A probability of 0 never passes, and 100 or more
     * always passes.
     */
    fun randomBoolean(probability: Int): Boolean {
        return Random().nextInt(100) + 1 <= probability
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending recommendation jobs, then removes the receiver registered in onCreate.
        serviceScope.cancel()
        unregisterReceiver(screenReceiver)
    }

    /**
     * Creates an immutable activity PendingIntent for a notification button. An options bundle
     * that allows starting the activity from the background is passed only on Android 14; on 15
     * and later, and below 14, the options argument is null.
     */
    private fun startPendingActivity(intent: Intent, id: Int): PendingIntent {
        val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions.makeBasic().apply {
                pendingIntentBackgroundActivityStartMode =
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            }
        } else { null }

        // Tạo PendingIntent
        return PendingIntent.getActivity(
            this,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                null
            else
                options?.toBundle()
        )
    }

    /**
     * Initialized when the service object is constructed, so it exists before showNotification or
     * onDestroy use it, even though it is declared last.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)
}
