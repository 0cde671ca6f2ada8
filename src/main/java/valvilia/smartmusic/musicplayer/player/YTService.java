/*
 * Runs the overlay player as a foreground service. start checks the overlay permission, then
 * onStartCommand hands the song to playVideo, which loads it into the page or holds it until the
 * page reports it is ready through onStateEvent. State events, ad events and the sleep timer pause
 * the song, resume it or move to another song; notification buttons come back in as actions
 * through onStartCommand. Static fields share the current song, mode, size and play state with
 * other screens, and onDestroy resets them.
 */
package valvilia.smartmusic.musicplayer.player;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.example.lib_ads.AdEvent;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.bus.LockPlayEvent;
import valvilia.smartmusic.musicplayer.bus.StateEvent;
import valvilia.smartmusic.musicplayer.bus.busforplay.CloseWindow;
import valvilia.smartmusic.musicplayer.bus.busforplay.PlayActivityEvent;
import valvilia.smartmusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.lock.LockPlay;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.permission.TransparentDialogActivity;
import valvilia.smartmusic.musicplayer.sleep.countdown.event.TimeStopEvent;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;
import valvilia.smartmusic.musicplayer.util.Utils;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays songs in the YouTube web player page (WebPlayer), which lives in an overlay window: small
 * (the size chosen in Settings), pinned over a player screen, or full size. It moves through
 * QueueLab's queue by the play mode, keeps the played songs in History and shows the media
 * notification. The page reports back through JavaScriptInterface (StateEvent, TimeEvent).
 */
public class YTService extends Service {
    /**
     * These four actions come back into onStartCommand from the notification's buttons.
     */
    public static final String ACTION_PLAY_PAUSE = "YT_PLAY_PAUSE";
    public static final String ACTION_NEXT = "YT_NEXT";
    public static final String ACTION_PREVIOUS = "YT_PREVIOUS";
    public static final String ACTION_CLOSE = "YT_CLOSE";
    private static final String ARG_VIDEO = "ARG_VIDEO";
    private static final String CHANNEL_ID = "yt_player";
    /**
     * One ID serves startForeground and every later notify, so each update replaces the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 919;

    /**
     * Set by playVideo and cleared by onDestroy; the screen-off receiver, the notification and
     * queue moves all read it.
     */
    public static MusicBean mCurrentVideo;
    /** ORDER, REPEAT (a song's end plays it again) or SHUFFLE. */
    public static String mCurrentMode = "ORDER";
    /** SMALL, PINNED or FULL. */
    public static String mCurrentSize = "SMALL";
    /**
     * Follows the page's own play and pause reports, not the button presses, so the play/pause
     * toggle acts on what the page last reported.
     */
    public static boolean isPlaying;
    public static boolean isPlayerWindowPinned;
    public static boolean mServiceRunning;

    /**
     * Brings thumbnail results from the HTTP callback back onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final IBinder mBinder = new LocalBinder();
    private final Random mRandom = new Random();
    private WebPlayer mWebPlayer;
    private WindowManager mWindowManager;
    /**
     * Stays false until the page reports ready; loading a song before then goes through
     * mPendingVideo instead.
     */
    private boolean mPlayerReady;
    /**
     * Marks only pauses the ad made, so closing the ad never starts a song the user paused.
     */
    private boolean mPausedByAd;
    /**
     * Only the latest song is kept: a second play before the page is ready replaces the first.
     */
    private MusicBean mPendingVideo;
    private NotificationManager mNotificationManager;
    /** The current song's notification thumbnail once loaded, and the song it was fetched for. */
    private Bitmap mThumbnail;
    private String mThumbnailVideoId;

    /** With the lock-screen setting on, the lock-screen player comes up when the screen goes off. */
    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the lock-screen player only while a song is set; the context is the service's
            // own.
            if (SuperSp.isLockEnable(context) && mCurrentVideo != null) {
                startActivity(new Intent(context, LockPlay.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    /**
     * Lets a bound screen reach the service, for example to call setPlayMode or getWebPlayer.
     */
    public class LocalBinder extends Binder {
        public YTService getService() {
            return YTService.this;
        }
    }

    /**
     * Plays the video. The player window needs the overlay permission: without it nothing plays,
     * and an activity opens the system's overlay-permission screen with the guide over it.
     */
    public static void start(Context context, MusicBean video) {
        // The window added in onCreate needs the overlay permission, so the service never starts
        // without it. From a non-activity context the call simply returns.
        if (!Settings.canDrawOverlays(context)) {
            if (context instanceof Activity) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
                TransparentDialogActivity.Companion.startActivity((Activity) context);
            }
            return;
        }
        // Runs as a foreground start, which is why initNotification calls startForeground during
        // onCreate.
        ContextCompat.startForegroundService(context, new Intent(context, YTService.class).putExtra(ARG_VIDEO, video));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mServiceRunning = true;
        EventBus.getDefault().register(this);
        mWebPlayer = new WebPlayer(this);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The player view goes on screen at once at the small size; later events only change its
        // layout.
        mWindowManager.addView(mWebPlayer.getPlayer(), smallParams());
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Comes last, so startForeground runs once the player and receiver exist.
        initNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one with no action, falls through to the song extra.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY_PAUSE.equals(action)) {
            onPlayButtonClick();
        } else if (ACTION_NEXT.equals(action)) {
            onPreOrNextButtonClick(false);
        } else if (ACTION_PREVIOUS.equals(action)) {
            onPreOrNextButtonClick(true);
        } else if (ACTION_CLOSE.equals(action)) {
            // Screens are told to close before the service stops; onDestroy then releases the
            // page.
            EventBus.getDefault().post(new CloseWindow());
            stopSelf();
        } else if (intent != null && intent.getParcelableExtra(ARG_VIDEO) != null) {
            // A plain start call carries the song in ARG_VIDEO.
            playVideo(intent.getParcelableExtra(ARG_VIDEO));
        }
        // After the system kills the service it is not recreated, so there is no empty restart
        // with no song.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public WebPlayer getWebPlayer() {
        return mWebPlayer;
    }

    /**
     * Loads the song in the page, or keeps it until the page is ready.
     */
    private void playVideo(MusicBean video) {
        mCurrentVideo = video;
        // The play time is stamped before the history save, so history records this play.
        video.setLastPlayTime(String.valueOf(System.currentTimeMillis()));
        DBHelper.saveToHistory(video);
        if (mPlayerReady) {
            mWebPlayer.loadJS(JavaScript.loadVideoAtTime(video.getVideoId(), 0));
        } else {
            mPendingVideo = video;
        }
        // Screens hear of the change even when the load waits for the page.
        EventBus.getDefault().post(new PlayVideoChangeEvent(video));
        updateNotification();
    }

    /**
     * ORDER, then REPEAT, then SHUFFLE, then ORDER again; returns the new mode.
     */
    public String setPlayMode() {
        // Any unknown value falls to the default and resets the mode to ORDER.
        switch (mCurrentMode) {
            case "ORDER":
                mCurrentMode = "REPEAT";
                break;
            case "REPEAT":
                mCurrentMode = "SHUFFLE";
                break;
            default:
                mCurrentMode = "ORDER";
                break;
        }
        return mCurrentMode;
    }

    public void onPlayButtonClick() {
        // Sends pause while the page reports playing, otherwise play.
        mWebPlayer.loadJS(isPlaying ? JavaScript.pauseVideo() : JavaScript.playVideo());
    }

    /**
     * The previous or next song of the queue, wrapping at its ends; in SHUFFLE any other song.
     */
    public void onPreOrNextButtonClick(boolean isPrevious) {
        QueueLab queue = QueueLab.getQueueLab();
        int size = queue.getSize();
        // An empty queue leaves the current song alone.
        if (size == 0) {
            return;
        }
        int index = queue.getIndexOfVideo(mCurrentVideo);
        int next;
        // The size > 1 check is needed: with one song the pick is always 0, and the loop would
        // never end while that song is current.
        if ("SHUFFLE".equals(mCurrentMode) && size > 1) {
            do {
                next = mRandom.nextInt(size);
            } while (next == index);
        } else {
            // Adding size before the second modulo keeps a negative index in range. With 5 songs,
            // previous from index 0 gives (-1 % 5 + 5) % 5 = 4, the last song; next from 4 gives 5
            // % 5 = 0.
            next = ((isPrevious ? index - 1 : index + 1) % size + size) % size;
        }
        // Goes through playVideo, so the new song is also saved to history and shown in the
        // notification.
        playVideo(queue.getVideoByIndex(next));
    }

    /** The player fills the screen, in landscape. */
    public void loadFullPlayer() {
        mCurrentSize = "FULL";
        mWindowManager.updateViewLayout(mWebPlayer.getPlayer(), ParamsConfig.getFull(null));
        // Passes the screen's height in pixels as the width argument, with high quality on.
        mWebPlayer.loadJS(JavaScript.setQuality(getResources().getDisplayMetrics().heightPixels, true));
    }

    /** The dark battery-saver screen; the song goes on. */
    public void openPowerMode() {
        startActivity(new Intent(this, BlcakgroundActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        // The page's state codes. 10 flushes the pending song; 0 replays the song in REPEAT, else
        // goes to the next; 9 goes to the next; 1 and 2 set isPlaying. Any other code is ignored.
        switch (event.getState()) {
            case "10":
                mPlayerReady = true;
                // Clearing the pending song after loading it stops a second ready report from
                // loading it again.
                if (mPendingVideo != null) {
                    mWebPlayer.loadJS(JavaScript.loadVideoAtTime(mPendingVideo.getVideoId(), 0));
                    mPendingVideo = null;
                }
                break;
            case "0":
                // REPEAT reloads the same song from 0 instead of moving through the queue; without
                // a current song it falls back to next.
                if ("REPEAT".equals(mCurrentMode) && mCurrentVideo != null) {
                    mWebPlayer.loadJS(JavaScript.loadVideoAtTime(mCurrentVideo.getVideoId(), 0));
                } else {
                    onPreOrNextButtonClick(false);
                }
                break;
            case "9":
                onPreOrNextButtonClick(false);
                break;
            case "1":
                isPlaying = true;
                updateNotification();
                break;
            case "2":
                isPlaying = false;
                updateNotification();
                break;
        }
    }

    /** A player screen shows: the video sits at its top, over the cover. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockPlayEvent(LockPlayEvent event) {
        mCurrentSize = "PINNED";
        // The layout starts from getFrame, with gravity, y and height overridden here.
        WindowManager.LayoutParams params = ParamsConfig.getFrame(null);
        params.gravity = android.view.Gravity.TOP;
        // Puts the window just below the status bar and a further 56 dp.
        params.y = ScreenSize.STATUS_BAR_HEIGHT + Utils.convertToPx(56, this);
        // Keeps a 16:9 frame at the screen's width; for example, 1080 px wide gives 1080 * 9 / 16
        // = 607 px high.
        params.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        mWindowManager.updateViewLayout(mWebPlayer.getPlayer(), params);
    }

    /** The full player left the screen: back to the small window. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayActivityEvent(PlayActivityEvent event) {
        mCurrentSize = "SMALL";
        mWindowManager.updateViewLayout(mWebPlayer.getPlayer(), smallParams());
    }

    /** An interstitial pauses the song, and its close resumes it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // Pauses only a song that is playing, so a song already paused stays paused after the ad
        // closes.
        if (event.getStatus() == AdEvent.AdStatus.DISPLAY && isPlaying) {
            mPausedByAd = true;
            mWebPlayer.loadJS(JavaScript.pauseVideo());
        } else if (event.getStatus() == AdEvent.AdStatus.DISMISS && mPausedByAd) {
            mPausedByAd = false;
            mWebPlayer.loadJS(JavaScript.playVideo());
        }
    }

    /** The sleep timer ran out: the song stops. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeStopEvent(TimeStopEvent event) {
        // Only pauses; the service and the window stay up.
        mWebPlayer.loadJS(JavaScript.pauseVideo());
    }

    /**
     * The small window: its size code from Settings is width * 1000 + height in dp (or
     * width * 100 + height below 100000), at the bottom end of the screen.
     */
    private WindowManager.LayoutParams smallParams() {
        int code = SuperSp.getSmallPlayerSize(this);
        // For example, 160090 is at least 100000, so it splits by 1000 into 160 by 90 dp. 16090
        // splits by 100 into the same 160 by 90.
        int split = code >= 100000 ? 1000 : 100;
        WindowManager.LayoutParams params = ParamsConfig.getSmall(null);
        params.width = Utils.convertToPx(code / split, this);
        params.height = Utils.convertToPx(code % split, this);
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        // Lifts the window 72 dp above the bottom edge.
        params.y = Utils.convertToPx(72, this);
        return params;
    }

    private void initNotification() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification needs its channel to exist first; low
            // importance keeps updates silent.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.player_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Needed soon after startForegroundService, else the system stops the app.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    /** Each update builds its views anew, so they hold the current song and state and don't grow. */
    private Notification buildNotification() {
        RemoteViews small = new RemoteViews(getPackageName(), R.layout.notification_small);
        RemoteViews big = new RemoteViews(getPackageName(), R.layout.notification_large);
        // The play/pause and close intents are shared by both layouts; previous and next exist
        // only in the big one.
        PendingIntent playPause = action(ACTION_PLAY_PAUSE, 922);
        PendingIntent close = action(ACTION_CLOSE, 924);
        big.setOnClickPendingIntent(R.id.previous_video, action(ACTION_PREVIOUS, 921));
        big.setOnClickPendingIntent(R.id.pause_play_video, playPause);
        big.setOnClickPendingIntent(R.id.next_video, action(ACTION_NEXT, 923));
        big.setOnClickPendingIntent(R.id.stop_service, close);
        small.setOnClickPendingIntent(R.id.pause_play_video, playPause);
        small.setOnClickPendingIntent(R.id.stop_service, close);
        // Without a song, the views keep only their click intents.
        if (mCurrentVideo != null) {
            for (RemoteViews views : new RemoteViews[]{small, big}) {
                views.setTextViewText(R.id.title, mCurrentVideo.getTitle());
                views.setTextViewText(R.id.author, mCurrentVideo.getChannelTitle());
                views.setImageViewResource(R.id.pause_play_video, isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
                // Until the thumbnail arrives, the layout's own image stays.
                if (mThumbnail != null) views.setImageViewBitmap(R.id.thumbnail, mThumbnail);
            }
        }
        // Tapping the notification body opens PlayActivity.
        PendingIntent open = PendingIntent.getActivity(this, 925,
                new Intent(this, PlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_root)
                .setCustomContentView(small)
                .setCustomBigContentView(big)
                .setContentIntent(open)
                .setOngoing(true)
                .build();
    }

    private PendingIntent action(String action, int requestCode) {
        // Each intent targets this service with its action, so a tap lands in onStartCommand.
        return PendingIntent.getService(this, requestCode, new Intent(this, YTService.class).setAction(action),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /** Song, artist and the play/pause icon; the thumbnail follows once it has loaded. */
    private void updateNotification() {
        if (mCurrentVideo == null) {
            return;
        }
        loadThumbnail(mCurrentVideo);
        // Posts at once without the thumbnail; loadThumbnail posts again when it arrives.
        mNotificationManager.notify(NOTIFICATION_ID, buildNotification());
    }

    /** Fetches a song's thumbnail once; another song drops the earlier one. */
    private void loadThumbnail(MusicBean video) {
        // Returns early for the same song, so play/pause updates neither refetch nor clear the
        // bitmap.
        if (TextUtils.equals(video.getVideoId(), mThumbnailVideoId)) {
            return;
        }
        mThumbnailVideoId = video.getVideoId();
        // Cleared before the fetch, so the next song never shows the previous song's image.
        mThumbnail = null;
        // Anything that isn't an http(s) address is skipped, and the notification stays without an
        // image.
        if (TextUtils.isEmpty(video.getThumbnails()) || !video.getThumbnails().contains("http")) {
            return;
        }
        Utils.sendOkHttpRequest(video.getThumbnails(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response whether or not decoding works.
                try (Response r = response) {
                    Bitmap bitmap = r.isSuccessful() ? BitmapUtils.decodeInputStream(r.body().byteStream()) : null;
                    if (bitmap != null) {
                        MAIN.post(() -> {
                            // Drops a late result if the song has changed or the service has
                            // stopped, so an older fetch can't overwrite the thumbnail or post
                            // after onDestroy.
                            if (video == mCurrentVideo && mServiceRunning) {
                                mThumbnail = bitmap;
                                mNotificationManager.notify(NOTIFICATION_ID, buildNotification());
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mServiceRunning = false;
        isPlaying = false;
        // Resets the shared statics so screens reading them see no song and no play after the
        // service ends.
        mCurrentVideo = null;
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mScreenOffReceiver);
        // Releases the page's player before the view leaves the window and the WebPlayer is
        // destroyed.
        mWebPlayer.loadJS(JavaScript.releasePlayer());
        mWindowManager.removeView(mWebPlayer.getPlayer());
        mWebPlayer.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
