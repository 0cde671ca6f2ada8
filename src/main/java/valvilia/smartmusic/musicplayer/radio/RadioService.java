/*
 * Plays the current radio stream in a foreground service and keeps a custom notification in step
 * with it. RadioPlaying starts the service with no action to load whatever PlayerQueueManager
 * holds as current music. The notification's buttons restart it with an action string: play/pause
 * and stop are handled here, while next/previous are reposted as RadioPlayNextEvent for the
 * activity to resolve. State is shared through the PlayerQueueManager singleton and the static
 * isStarting flag. EventBus carries PlayingEvent and PauseEvent in, and MusicStartEvent and the
 * notification play/pause events out.
 */
package valvilia.smartmusic.musicplayer.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import valvilia.smartmusic.musicplayer.sleep.countdown.event.TimeStopEvent;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.radio.radio.MusicStartEvent;
import valvilia.smartmusic.musicplayer.radio.radio.NotificationPauseEvent;
import valvilia.smartmusic.musicplayer.radio.radio.NotificationPlayEvent;
import valvilia.smartmusic.musicplayer.radio.radio.PauseEvent;
import valvilia.smartmusic.musicplayer.radio.radio.PlayingEvent;
import valvilia.smartmusic.musicplayer.radio.radio.RadioPlayNextEvent;
import valvilia.smartmusic.musicplayer.radio.radio.RadioStopEvent;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioService extends Service {
    MediaPlayer mMediaPlayer;

    /**
     * True from onCreate until a stop path or onDestroy clears it. loadImage's main-thread post
     * reads it to drop a thumbnail that arrives after the service stopped.
     */
    public static boolean isStarting = false;
    NotificationManager mNotificationManager;
    PlayerQueueManager mPlayerQueueManager;

    @Override
    public void onCreate() {
        super.onCreate();

        isStarting=true;

        // Setup errors are printed and swallowed, but initNotification below is still reached, so
        // startForeground still runs.
        try {
            mPlayerQueueManager = PlayerQueueManager.getPlayerQueueManager();

            EventBus.getDefault().register(this);

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The start command that follows prepares the current music's stream, the first one too.
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            // Fires after prepareAsync from onStartCommand. It tells the activity to hide its
            // spinner, starts audio, sets the shared playing flag and redraws the notification
            // with the pause icon.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    EventBus.getDefault().post(new MusicStartEvent());

                    mMediaPlayer.start();

                    PlayerQueueManager.getPlayerQueueManager().setPlaying(true);
                    updateNotification();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initNotification(this);


    }


    /**
     * Resumes playback and stamps the resume time. It is also called directly from the
     * notification's play/pause action with a null event, which the method never reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(PlayingEvent playingEvent) {
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            // Still buffering or no stream set: onPrepared starts it once the stream is ready.
        }
        mPlayerQueueManager.setPlaying(true);
        mPlayerQueueManager.setCurrentResumeTime(System.currentTimeMillis());
        updateNotification();
    }

    /**
     * Pauses the player and stamps the pause time in the queue manager. RadioPlaying posts this
     * event from its button and from changeMusic before switching stations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseEvent(PauseEvent pauseEvent) {
        mMediaPlayer.pause();
        mPlayerQueueManager.setPlaying(false);
        mPlayerQueueManager.setCurrentPauseTime(System.currentTimeMillis());
        updateNotification();
    }

    /**
     * Actions come from the notification PendingIntents built in initNotification; a start without
     * an action comes from RadioPlaying. START_NOT_STICKY means the system does not recreate the
     * service with a null intent after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent.getAction() != null) {
            String strAction = intent.getAction();
            if ("PLAY AND PAUSE".equals(strAction)) {
                // The choice follows the MediaPlayer's own state, not the queue manager's flag.
                if (mMediaPlayer.isPlaying()) {
                    pauseEvent(null);
                } else {
                    playEvent(null);

                }

                updateNotification();
            }
            // The service does not step the queue itself. RadioPlaying's onRadioPlayNextEvent does
            // that, then starts this service again without an action.
            if ("NEXT NO".equals(strAction)) {

                EventBus.getDefault().post(new RadioPlayNextEvent(true));
            }
            if ("PRE NO".equals(strAction)) {

                EventBus.getDefault().post(new RadioPlayNextEvent(false));
            }

            // Clears isStarting and posts RadioStopEvent so RadioPlaying finishes. stopSelf then
            // leads to onDestroy, which releases the player.
            if ("STOP NO".equals(strAction)) {
                isStarting=false;
                EventBus.getDefault().post(new RadioStopEvent());
                stopSelf();
            }
        } else {
            // Nothing is prepared when isLast() returns true. If setDataSource or prepareAsync
            // fails, the error is swallowed and no MusicStartEvent follows, so the activity's
            // spinner keeps showing.
            if (!mPlayerQueueManager.isLast()) {
                try{
                    // reset leaves any state (idle, preparing, playing) for idle, which takes a
                    // new data source; the video id is used directly as the stream's data source
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(mPlayerQueueManager.getCurrentMusic().getVideoId());
                    mMediaPlayer.prepareAsync();
                }catch (Exception ex){

                }

                // Shows the new titles at once. Right after reset the player is not playing, so
                // the icon shows play until onPrepared updates it again.
                updateNotification();
            }
        }

        return START_NOT_STICKY;

    }



    /**
     * The sleep timer's TimeStopEvent stops playback the same way as the notification's stop
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sleepStopEvent(TimeStopEvent stopMusicServiceEvent) {
        try{
            isStarting=false;
            EventBus.getDefault().post(new RadioStopEvent());
            stopSelf();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The service is only started, never bound; a bind attempt throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Unregistering here keeps events from reaching the released player. The queue manager's
     * onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isStarting=false;

        releaseMediaPlayer();


        EventBus.getDefault().unregister(this);
        PlayerQueueManager.getPlayerQueueManager().onDestroy();
    }

    /**
     * Stops and then releases the player; mMediaPlayer must not be used after this.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }

    }

    /**
     * The views and the notification built from them are kept, so updateNotification and loadImage
     * can change them and re-post the same Notification object.
     */
    RemoteViews mNSmallView;
    RemoteViews mNBigView;
    Notification mNotification;

    /**
     * Builds the two custom views, their button PendingIntents and the notification, then promotes
     * the service to foreground under id 909. updateNotification and loadImage reuse that id to
     * replace the notification in place.
     */
    public void initNotification(Context context) {

        mNSmallView = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        mNBigView = new RemoteViews(context.getPackageName(), R.layout.notification_large);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        Intent musicIntent = new Intent(context, RadioService.class);
        // Each button gets its own request code and its own copy of the Intent with its action: a
        // PendingIntent may keep the very Intent object it is given (Robolectric's does).
        PendingIntent pendingIntentPrevious = PendingIntent.getService(context, 251, new Intent(musicIntent).setAction("PRE NO"),
                PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pendingIntentNext = PendingIntent.getService(context, 252, new Intent(musicIntent).setAction("NEXT NO"),
                PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pendingIntentPlay = PendingIntent.getService(context, 253, new Intent(musicIntent).setAction("PLAY AND PAUSE")
                , PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pendingIntentStop = PendingIntent.getService(context, 254, new Intent(musicIntent).setAction("STOP NO")
                , PendingIntent.FLAG_IMMUTABLE);

        mNBigView.setOnClickPendingIntent(R.id.previous_video, pendingIntentPrevious);
        mNBigView.setOnClickPendingIntent(R.id.pause_play_video, pendingIntentPlay);
        mNBigView.setOnClickPendingIntent(R.id.next_video, pendingIntentNext);
        mNBigView.setOnClickPendingIntent(R.id.stop_service, pendingIntentStop);


        // The small view carries only play/pause and stop; next and previous exist only on the big
        // view.
        mNSmallView.setOnClickPendingIntent(R.id.pause_play_video, pendingIntentPlay);
        mNSmallView.setOnClickPendingIntent(R.id.stop_service, pendingIntentStop);





        String NOTIFICATION_CHANNEL_ID = "RADIOSERVICE_NOTIFICATION_CHANNEL_ID";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 and later need a notification channel
            NOTIFICATION_CHANNEL_ID = createNotificationChannelId();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        // Tapping the notification opens RadioPlaying with action HOME. Its initData then syncs
        // the screen with the running stream instead of starting it again.
        Intent intent = new Intent(getApplicationContext(), RadioPlaying.class);
        intent.setAction("HOME");
        PendingIntent pendingIntentOpen = PendingIntent.getActivity(getApplicationContext(),
                596, intent, PendingIntent.FLAG_IMMUTABLE);
        //(content_intent) is the intent to specify when users click Notification settings
        //(channelID) is the channel ID set by the notification channel
        builder.setSmallIcon(R.drawable.ic_radio_black_24dp);
        builder.setAutoCancel(false);
        builder.setCustomBigContentView(mNBigView);
        builder.setCustomContentView(mNSmallView);
        builder.setContentIntent(pendingIntentOpen);


        builder.setOngoing(false);
        mNotification = builder.build();


        // Called from onCreate, so a start through startForegroundService in RadioPlaying reaches
        // foreground state right away.
        startForeground(909, mNotification);


    }

    /**
     * Uses the class's canonical name as channel id; creating a channel whose id already exists
     * does not add a second one.
     */
    public String createNotificationChannelId() {


        String id = RadioService.class.getCanonicalName();

        NotificationChannel notificationChannel = new NotificationChannel(
                id,
                RadioService.class.getCanonicalName() + "_channel_name",
                NotificationManager.IMPORTANCE_NONE
        );
        notificationChannel.setLightColor(getColor(R.color.notification_bg));
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        return id;
    }

    /**
     * Reads the current music from the queue manager; with none, nothing changes. The big view
     * shows channel title and title, the small view only the channel title. The play/pause icon
     * and the event posted to RadioPlaying follow mMediaPlayer.isPlaying(), and every call
     * refetches the thumbnail.
     */
    public void updateNotification() {
        MusicBean mMusicBean = PlayerQueueManager.getPlayerQueueManager().getCurrentMusic();
        if (mMusicBean != null) {
            mNBigView.setTextViewText(R.id.title, mMusicBean.getChannelTitle());
            mNBigView.setTextViewText(R.id.author, mMusicBean.getTitle());
            mNSmallView.setTextViewText(R.id.title,mMusicBean.getChannelTitle());
            if (mMediaPlayer.isPlaying()) {
                mNSmallView.setImageViewResource(R.id.pause_play_video, R.drawable.ic_radio_pause);
                mNBigView.setImageViewResource(R.id.pause_play_video, R.drawable.ic_radio_pause);
                EventBus.getDefault().post(new NotificationPlayEvent());
            } else {
                mNSmallView.setImageViewResource(R.id.pause_play_video, R.drawable.ic_radio_play);
                mNBigView.setImageViewResource(R.id.pause_play_video, R.drawable.ic_radio_play);
                EventBus.getDefault().post(new NotificationPauseEvent());
            }

            // Uses the same id as startForeground, so the foreground notification is replaced
            // rather than duplicated.
            mNotificationManager.notify(909, mNotification);
            loadImage(mMusicBean.getThumbnails());
        }
    }

    /**
     * Null or empty URLs are skipped. Network failures are ignored, and the views keep their last
     * thumbnail.
     */
    private void loadImage(String httpURL) {
         if (TextUtils.isEmpty(httpURL)) {
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(httpURL)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {

                        Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        // Decoded on an OkHttp worker thread; the views are set and the
                        // notification re-posted under the same id on the main thread, where the
                        // other updates run, and only while the service still runs.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (!isStarting) return;
                            mNBigView.setImageViewBitmap(R.id.thumbnail, bitmap);
                            mNSmallView.setImageViewBitmap(R.id.thumbnail, bitmap);
                            mNotificationManager.notify(909, mNotification);
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                } finally {
                    response.close();
                }

            }
        });
    }

    /**
     * Removing the app's task from recents stops the service too, which then runs onDestroy.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();//结束服务
        isStarting=false;
    }
}
