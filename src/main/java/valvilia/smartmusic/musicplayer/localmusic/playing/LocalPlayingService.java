/*
 * Runs the local player as a foreground service around one MediaPlayer, taking its song choices
 * from the LocalQueueLab singleton. Commands arrive three ways: EventBus events from the player
 * screen, intents from the notification's buttons that onStartCommand routes to the same handlers,
 * and a plain start that loads the queue's current song. play resets the player and prepares it
 * asynchronously; onPrepared starts playback, and on completion the queue picks the next song.
 * Playback state, song changes and the position go out as EventBus events, and the notification is
 * rebuilt after each change.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.equalizer.Settings;
import valvilia.smartmusic.musicplayer.localmusic.local.Song;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.NotificationPauseEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.NotificationPlayEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.PauseEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.PlayNextEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.PlayPreviousEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.PlayingEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.SeekbarScrollEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.SongChange;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.StopEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.TimeEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays LocalQueueLab's current song in the foreground with a media notification. A start
 * without an action plays the queue's current song unless it is already the one loaded; the
 * notification's buttons come back as actions.
 */
public class LocalPlayingService extends Service {
    /**
     * Static so LocalQueueLab can read its audio session; null before onCreate and after
     * onDestroy.
     */
    public static MediaPlayer mMediaPlayer;
    public static boolean isPlaying = false;

    /**
     * One id for the foreground notification and every update, so each update replaces it.
     */
    private static final int NOTIFICATION_ID = 910;
    private static final String CHANNEL_ID = "LOCAL_PLAYING_CHANNEL_ID";
    private static final String ACTION_PREVIOUS = "LOCAL PRE";
    private static final String ACTION_PLAY = "LOCAL PLAY AND PAUSE";
    private static final String ACTION_NEXT = "LOCAL NEXT";
    private static final String ACTION_STOP = "LOCAL STOP";

    LocalQueueLab mQueueLab;
    /**
     * Path of the song last handed to the player, used to tell whether a start asks for a
     * different song.
     */
    String mPlayingPath;
    final Handler mHandler = new Handler(Looper.getMainLooper());

    // Reports the position every second while a song plays.
    final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker keeps running while paused but reports only during playback; onDestroy
            // removes it.
            if (isPlaying) {
                postTime();
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mQueueLab = LocalQueueLab.getQueueLab();
        // The saved mode is read only when the service is created.
        mQueueLab.setPlayMode(Settings.getPlayMode(this));
        // Registration makes the @Subscribe handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setPlaying(true);
                postTime();
            }
        });
        // A null next song (no loop after the last song) leaves the player stopped at the end.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Passing true lets loop mode replay the same song.
                Song next = mQueueLab.next(true);
                if (next == null) {
                    setPlaying(false);
                } else {
                    play(next);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.local_music), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Called at once, as a service started with startForegroundService must.
        startForeground(NOTIFICATION_ID, buildNotification());
        mHandler.post(mTicker);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as a start without an action.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            if (mMediaPlayer.isPlaying()) {
                // Handlers are called directly with a null event, which they do not read.
                pauseEvent(null);
            } else {
                playingEvent(null);
            }
        } else if (ACTION_NEXT.equals(action)) {
            playNextEvent(null);
        } else if (ACTION_PREVIOUS.equals(action)) {
            playPreviousEvent(null);
        } else if (ACTION_STOP.equals(action)) {
            // The stop event is posted before stopSelf so the player screen finishes too.
            EventBus.getDefault().post(new StopEvent());
            stopSelf();
        } else if (mQueueLab.getCurrentSong() != null && !mQueueLab.getCurrentSong().getPath().equals(mPlayingPath)) {
            play(mQueueLab.getCurrentSong());
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void play(Song song) {
        mPlayingPath = song.getPath();
        try {
            // reset returns a used player to its idle state, which setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mPlayingPath);
            // Returns at once; the prepared listener starts playback when loading is done.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sticky, so a player screen opened later shows this song.
        EventBus.getDefault().postSticky(new SongChange());
        updateNotification();
    }

    private void setPlaying(boolean playing) {
        isPlaying = playing;
        if (playing) {
            // Sticky posts replace the previous event of the same class, so a screen that
            // registers later still gets the current state.
            EventBus.getDefault().postSticky(new NotificationPlayEvent(mPlayingPath));
        } else {
            EventBus.getDefault().postSticky(new NotificationPauseEvent(mPlayingPath));
        }
        updateNotification();
    }

    private void postTime() {
        int current = mMediaPlayer.getCurrentPosition();
        int total = mMediaPlayer.getDuration();
        // Kept in the queue so a screen can show the position before the next tick.
        mQueueLab.setTime(current, total);
        // Positions in ms are sent as strings.
        EventBus.getDefault().post(new TimeEvent(String.valueOf(current), String.valueOf(total)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextEvent(PlayNextEvent event) {
        // false skips the end rules, so a user skip moves past the last song to the first.
        play(mQueueLab.next(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playPreviousEvent(PlayPreviousEvent event) {
        play(mQueueLab.previous());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseEvent(PauseEvent event) {
        mMediaPlayer.pause();
        setPlaying(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playingEvent(PlayingEvent event) {
        // start resumes from the paused position.
        mMediaPlayer.start();
        setPlaying(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seekEvent(SeekbarScrollEvent event) {
        mMediaPlayer.seekTo(event.getEndTime());
    }

    private NotificationCompat.Action action(int icon, int title, String action) {
        // All actions share request code 0; their PendingIntents stay distinct because the
        // intents' actions differ. Android 12 requires a mutability flag on each PendingIntent.
        PendingIntent intent = PendingIntent.getService(this, 0, new Intent(this, LocalPlayingService.class).setAction(action), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action(icon, getString(title), intent);
    }

    private Notification buildNotification() {
        Song song = mQueueLab.getCurrentSong();
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, LocalPlayingActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // Ongoing only while playing, so a paused notification can be swiped away. The play
        // button's icon and label switch with isPlaying, but it always sends ACTION_PLAY.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(song == null ? null : song.getName())
                .setContentText(song == null ? null : song.getSinger())
                .setContentIntent(open)
                .setOngoing(isPlaying)
                .addAction(action(R.drawable.local_ic_previous, R.string.local_previous, ACTION_PREVIOUS))
                .addAction(isPlaying ? action(R.drawable.ic_pause, R.string.local_pause, ACTION_PLAY) : action(R.drawable.ic_play, R.string.local_play, ACTION_PLAY))
                .addAction(action(R.drawable.local_ic_next, R.string.local_next, ACTION_NEXT))
                .addAction(action(R.drawable.local_ic_close, R.string.close, ACTION_STOP))
                .build();
    }

    private void updateNotification() {
        // Reposting under NOTIFICATION_ID replaces the foreground notification in place.
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is removed before the player is released, so no tick reads a released player.
        mHandler.removeCallbacks(mTicker);
        EventBus.getDefault().unregister(this);
        isPlaying = false;
        mMediaPlayer.release();
        // Nulled so that LocalQueueLab.getSessionID falls back to 0.
        mMediaPlayer = null;
    }
}
