/*
 * Shows the now-playing screen for a radio station and steers playback, which runs in
 * RadioService. The activity and the service share state through the PlayerQueueManager singleton
 * (current station, playing flag) and talk through EventBus. Taps here post PauseEvent or
 * PlayingEvent and restart the service to load another station. The service answers with
 * MusicStartEvent, notification play/pause events, RadioPlayNextEvent and RadioStopEvent, all
 * handled on the main thread. The screen also fetches a blurred background from the station
 * thumbnail and shows one native ad from either the Max or the AdMob library.
 */
package valvilia.smartmusic.musicplayer.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.radio.radio.MusicStartEvent;
import valvilia.smartmusic.musicplayer.radio.radio.NotificationPauseEvent;
import valvilia.smartmusic.musicplayer.radio.radio.NotificationPlayEvent;
import valvilia.smartmusic.musicplayer.radio.radio.PauseEvent;
import valvilia.smartmusic.musicplayer.radio.radio.PlayingEvent;
import valvilia.smartmusic.musicplayer.radio.radio.RadioPlayNextEvent;
import valvilia.smartmusic.musicplayer.radio.radio.RadioStopEvent;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.view.StatusBarView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioPlaying extends BaseActivity {
    LinearLayout mAdContainer;
    Toolbar toolbar;
    ImageView ivPlayPause;
    ProgressBar progressbar;


    Context mContext;
    StatusBarView status;
    ImageView ivThumbnail;
    TextView tvTitle;
    ImageView ivNext;
    ImageView ivPrevious;
    /**
     * Station on screen. It starts as the intent extra or the queue's current music, and
     * changeMusic and the HOME path of initData replace it. It can be null when neither source has
     * one.
     */
    MusicBean mMusicBean;
    LinearLayout llBg;
    int width = 0;
    /**
     * Shared singleton fetched in onCreate; the activity reads and writes all playback state
     * through it.
     */
    PlayerQueueManager mPlayerQueueManager;

    /**
     * Opens the screen for the given station; a null bean starts nothing. FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a non-activity Context, such as a service or application context.
     */
    public static void actionStart(Context mContext, MusicBean mMusicBean) {
        if (mMusicBean != null) {
            Intent intent = new Intent(mContext, RadioPlaying.class);
            intent.putExtra("MUSIC_BEAN", mMusicBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_playing);
        setRootPadding();
        toolbar = findViewById(R.id.toolbar);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        progressbar = findViewById(R.id.progressbar);
        mAdContainer = findViewById(R.id.ad_container);
        status = findViewById(R.id.status);
        ivThumbnail = findViewById(R.id.imageView2);
        tvTitle = findViewById(R.id.tv_title);
        ivNext = findViewById(R.id.iv_next);
        ivPrevious = findViewById(R.id.iv_previous);
        llBg = findViewById(R.id.main);
        ivNext.setOnClickListener(view -> {
            onNextClick();
        });
        ivPrevious.setOnClickListener(view -> {
            onPreviousClick();
        });

        // Must be set before setToolbar runs, because setToolbar passes mContext to
        // ImageUtil.loadImage for the thumbnail.
        mContext = this;
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        mPlayerQueueManager = PlayerQueueManager.getPlayerQueueManager();

        // A start from the notification (action HOME) carries no extra, so this falls back to the
        // queue's current music, which may still be null.
        mMusicBean = getIntent().getParcelableExtra("MUSIC_BEAN");
        if (mMusicBean == null) {
            mMusicBean = mPlayerQueueManager.getCurrentMusic();
        }

        // With a null bean getTitle throws. The catch then retries with an empty title, so the
        // toolbar and its back navigation are still set up.
        try {
            setToolbar(mMusicBean.getTitle());
        } catch (Exception ex) {
            setToolbar("");
        }

        // Runs after mMusicBean is settled, because initData hands it to setCurrentMusic.
        initData();

        loadAdS();
    }

    /**
     * Picks the ad network by SuperAdSp.getIfRemove(). True loads a Max native banner bound to
     * this activity's lifecycle; false loads an AdMob native ad into the same container. Only the
     * Max success callback does anything.
     */
    private void loadAdS() {
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            MaxNativeWithLifeCycle nativeWithLifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(this)
                    .setRootView(mAdContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            // Makes the container visible once the Max ad has loaded.
                            mAdContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void failed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onHidden() {

                        }
                    })
                    .build();
            // The built ad object is tied to the activity lifecycle as an observer, and nothing
            // else here keeps a reference to it.
            getLifecycle().addObserver(nativeWithLifeCycle);
        } else {
            new AdmobNativeBanner().loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(), mAdContainer, new AdmobListener() {
                @Override
                public void failed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void success() {
                }
            });
        }
    }

    /**
     * Wires the play/pause button, then decides whether playback must be started. A HOME action
     * only syncs the screen with the running service. Any other start makes mMusicBean current and
     * starts RadioService only when setCurrentMusic returns false.
     */
    private void initData() {

        /**
         * 暂停/播放
         */
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag and the icon at once. The actual MediaPlayer call is left
                // to RadioService's pauseEvent and playEvent subscribers.
                if (mPlayerQueueManager.isPlaying()) {
                    mPlayerQueueManager.setPlaying(false);
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                    EventBus.getDefault().post(new PauseEvent());
                } else {
                    mPlayerQueueManager.setPlaying(true);
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                    EventBus.getDefault().post(new PlayingEvent());

                }
            }
        });

        // HOME is the only action handled; any other non-null action leaves the icon and progress
        // bar as they are.
        if (getIntent().getAction() != null) {
            String strAction = getIntent().getAction();
            if ("HOME".equals(strAction)) {
                // The stream is already running or paused in the service, so no MusicStartEvent
                // will come to hide the spinner.
                progressbar.setVisibility(View.GONE);
                if (mPlayerQueueManager.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                }
                mMusicBean = mPlayerQueueManager.getCurrentMusic();

            }

        } else {
            // On false the service is started: its no-action start command resets the player and
            // prepares the current music, unless isLast() is true. The spinner stays until
            // MusicStartEvent arrives. On true the screen just mirrors the playing flag.
            boolean isCurrent = mPlayerQueueManager.setCurrentMusic(mMusicBean);
            if (!isCurrent) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8.0 a background-capable start needs startForegroundService.
                    // RadioService calls startForeground in onCreate through initNotification.
                    startForegroundService(new Intent(RadioPlaying.this, RadioService.class));
                } else {
                    startService(new Intent(RadioPlaying.this, RadioService.class));
                }
            } else {
                if (mPlayerQueueManager.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                }
                progressbar.setVisibility(View.GONE);
            }
        }





    }

    /**
     * Besides setting the title, this makes the toolbar the action bar with a back button that
     * finishes the activity. It also reloads the thumbnail and blurred background for mMusicBean.
     * changeMusic calls it again on every switch.
     */
    private void setToolbar(String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(title);
        // opened without a station (none current), the screen shows no picture
        if (mMusicBean != null) {
            loadHttpBitmap(mMusicBean.getThumbnails());
            ImageUtil.loadImage(mContext, mMusicBean.getThumbnails(), ivThumbnail);
        }

    }

    private void loadHttpBitmap(String httpURL) {
        // Only URLs containing "http" are fetched for the blurred background; a bean without a
        // thumbnail has none. The thumbnail image view is loaded separately either way.
        if (httpURL == null || !httpURL.contains("http")) {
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
                        // Runs on an OkHttp worker thread, so decoding and blurring stay off the
                        // main thread.
                        Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        width = width / 2;
                        height = height / 2;
                        // Crops the middle half of each dimension: a 400x300 bitmap gives a
                        // 200x150 crop starting at (100, 75). The crop is then blurred and
                        // darkened by multiplying with gray.
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);


                        Bitmap blurredBitmap = BitmapUtils.blur(RadioPlaying.this, newBitmap);
                        Drawable mDrawable = new BitmapDrawable(getResources(), blurredBitmap);
                        mDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        // Skips the view update while the activity is finishing. Any decoding or
                        // network error lands in the empty catch, and the background stays as it
                        // was.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llBg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            llBg.setBackground(mDrawable);
                                        }
                                    });

                                }
                            });
                        }

                    }
                } catch (Exception ex) {

                } finally {
                    // Closing the response frees the body stream on both the success and the error
                    // path.
                    response.close();
                }

            }
        });


    }


    /**
     * Posted by RadioService once the stream is prepared and started. It records the start time,
     * marks playing and hides the spinner shown by changeMusic or the first start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPlayingSong(MusicStartEvent mMessage) {
        mPlayerQueueManager.setCurrentStartTime(System.currentTimeMillis());
        mPlayerQueueManager.setPlaying(true);
        progressbar.setVisibility(View.GONE);
        ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
    }

    /**
     * Posted when the service stops from the notification or the sleep timer, so the screen closes
     * with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void radioStop(RadioStopEvent mMessage) {
        finish();
    }

    /**
     * Both notification events come from RadioService.updateNotification, which picks them from
     * the MediaPlayer's real state. The icon here therefore follows the service even after a
     * toggle from the notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPause(NotificationPauseEvent mMessage) {
        ivPlayPause.setImageResource(R.drawable.ic_radio_play);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPlay(NotificationPlayEvent mMessage) {
        ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Switches to the next station first. Then, when AdUtils.getRandomBoolean(100) returns true,
     * it shows an interstitial from the network chosen by SuperAdSp.getIfRemove(), as in loadAdS.
     */
    public void onNextClick() {
        changeMusic(true);

        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            if (SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(this, new EmptyMaxListener())
                        .showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(this, new EmptyAdmobListener())
                        .showInterstitialNow();
            }
        }

    }

    /**
     * Mirror of onNextClick that steps to the previous station.
     */
    public void onPreviousClick() {
        changeMusic(false);

        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            if (SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(this, new EmptyMaxListener())
                        .showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(this, new EmptyAdmobListener())
                        .showInterstitialNow();
            }
        }
    }


    /**
     * The service's onStartCommand turns the notification's next and previous taps into this
     * event; the queue step itself is computed here in changeMusic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadioPlayNextEvent(RadioPlayNextEvent mEvent) {
        changeMusic(mEvent.isNext());
    }

    /**
     * Pauses the stream if it is playing, then steps through the queue with wraparound and makes
     * the result current. It shows the spinner and starts RadioService again, whose no-action
     * start prepares the new station.
     */
    public void changeMusic(boolean isNext) {
        if (mPlayerQueueManager.isPlaying()) {
            mPlayerQueueManager.setPlaying(false);
            EventBus.getDefault().post(new PauseEvent());
        }
        int position = mPlayerQueueManager.getIndexByBean(mMusicBean);
        int size = mPlayerQueueManager.getSize();
        int index = 0;
        // A bean the queue does not find (-1) restarts from index 0.
        if (position == -1) {
            index = 0;
        } else {
            if (isNext) {
                // Wraps both ways. With size 3, next from 2 gives 3 % 3 = 0, and previous from 0
                // gives (-1 + 3) % 3 = 2. Adding size keeps the remainder from going negative.
                index = (++position) % size;
            } else {
                index = (--position + size) % size;
            }
        }
        mMusicBean = mPlayerQueueManager.getBeanByIndex(index);
        mPlayerQueueManager.setCurrentMusic(mMusicBean);
        progressbar.setVisibility(View.VISIBLE);
        setToolbar(mMusicBean.getTitle());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, RadioService.class));
        } else {
            startService(new Intent(this, RadioService.class));
        }
    }
}
