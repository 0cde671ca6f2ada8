package valvilia.smartmusic.musicplayer.lock;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.AboutusActivity;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.bus.LockPlayEvent;
import valvilia.smartmusic.musicplayer.bus.StateEvent;
import valvilia.smartmusic.musicplayer.bus.TimeEvent;
import valvilia.smartmusic.musicplayer.bus.busforplay.CloseWindow;
import valvilia.smartmusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.player.JavaScript;
import valvilia.smartmusic.musicplayer.player.ScreenSize;
import valvilia.smartmusic.musicplayer.player.YTService;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.util.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockPlay extends BaseActivity {

    TextView tvArtist, tvSongName;
    ImageButton btnPlaymode, btnPrevious, btnPlay, btnNext;
    ImageView btnFavourite, ivCover;

    private MusicBean mVideo;
    YTService mYTService;
    boolean mBound = false;

    RelativeLayout rootLayout;
    TextView durationStart, durationEnd;
    AppCompatSeekBar seekBar;
    LinearLayout adContainer;
    TimeReceiver mLockReceiver;
    PopupWindow mPopupWindow;
    int STEP = 0;
    ImageView mIvLockMore;
    TextView mTvTime;
    TextView mTvWeek;
    TextView mTvDate;
    TextView mTvPercent;
    RelativeLayout mRlChargeLayout;
    RelativeLayout mAppLayout;

    private SlidrConfig mConfig;


    /**
     * mBound guards every use of mYTService. It becomes true only after the binder arrives and
     * false again on disconnect.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            YTService.LocalBinder binder = (YTService.LocalBinder) service;
            mYTService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock);
        setRootPadding();
        mIvLockMore = findViewById(R.id.iv_lock_more);
        mTvTime = findViewById(R.id.tv_time);
        mTvWeek = findViewById(R.id.tv_week);
        mTvDate = findViewById(R.id.tv_date);
        mTvPercent = findViewById(R.id.tv_percent);
        mRlChargeLayout = findViewById(R.id.rl_charge_layout);
        mAppLayout = findViewById(R.id.toolbar);
        tvSongName = findViewById(R.id.tv_song_name);
        tvArtist = findViewById(R.id.tv_artist);
        btnPlaymode = findViewById(R.id.btn_playmode);
        btnPrevious = findViewById(R.id.btn_previous);
        btnPlay = findViewById(R.id.btn_play);
        btnNext = findViewById(R.id.btn_next);
        btnFavourite = findViewById(R.id.btn_favourite);

        rootLayout = findViewById(R.id.main);
        durationStart = findViewById(R.id.duration_start);
        seekBar = findViewById(R.id.seek_bar);
        durationEnd = findViewById(R.id.duration_end);
        adContainer = findViewById(R.id.ad_container);
        ivCover = findViewById(R.id.iv_cover);
        mIvLockMore.setOnClickListener(view -> {
            onViewClickedMore();
        });
        ivCover.setOnClickListener(view -> {
            onViewClicked();
        });
        btnPlaymode.setOnClickListener(view -> {
            onBtnPlaymodeClicked();
        });
        btnPrevious.setOnClickListener(view -> {
            onBtnPreviousClicked();
        });
        btnPlay.setOnClickListener(view -> {
            onBtnPlayClicked();
        });
        btnNext.setOnClickListener(view -> {
            onBtnNextClicked();
        });
        btnFavourite.setOnClickListener(view -> {
            onBtnFavouriteClicked();
        });
        aboveLockScreen();
        // This must come after the findViewById calls because it pads mAppLayout. It also stores
        // the height in the shared ScreenSize field.
        setPaddingTop();
        // A fast swipe from the left edge finishes the activity. The touch area is 32dp, converted
        // to pixels for this device.
        mConfig = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .velocityThreshold(2400)
                .touchSize(Utils.convertToPx(32, this))
                .build();
        Slidr.attach(this, mConfig);
        EventBus.getDefault().register(this);
        Intent intent = new Intent(this, YTService.class);
        // BIND_AUTO_CREATE starts YTService if it is not already running.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // This replaces the listener set on btnFavourite above, so only this one runs. It keeps
        // the same toggle logic as onBtnFavouriteClicked.
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    if (DBHelper.isFavoriteVideo(mVideo)) {
                        DBHelper.deleteFromFavorite(mVideo);
                        btnFavourite.setImageResource(R.drawable.ic_favorite_black);
                    } else {
                        DBHelper.saveToFavorite(mVideo);
                        btnFavourite.setImageResource(R.drawable.ic_favorite);
                    }

                }
            }
        });

        Drawable drawable = seekBar.getProgressDrawable();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label here; ticks from the player set it in
                // onTimeEvent.
                if (fromUser) {
                    durationStart.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is sent only once the service is bound, and a drag made before then is
                // dropped.
                if (mBound) {
                    durationStart.setText(Utils.formatDuration(seekBar.getProgress()));
                    mYTService.getWebPlayer().loadJS(JavaScript.seekTo(seekBar.getProgress()));
                }
            }
        });
        registerReceiver();
        setTime();
        initPopWindow();
        loadAdS();
    }


    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
        // The flag stays true while this screen is visible and is cleared again in onStop.
        YTService.isPlayerWindowPinned = true;
        EventBus.getDefault().post(new LockPlayEvent(true));
        // The current track is re-read on every resume, so changes made while this screen was
        // hidden still show up.
        mVideo = YTService.mCurrentVideo;
        if (mVideo != null) {
            initView(mVideo);
        }
    }

    private void initView(MusicBean musicBean) {
        if (musicBean != null && musicBean.getThumbnails() != null) {
            loadHttpBitmap(musicBean.getThumbnails());
        }
        if (musicBean != null) {
            tvArtist.setText(musicBean.getChannelTitle());
            tvSongName.setText(musicBean.getTitle());
        }
        if (musicBean != null && DBHelper.isFavoriteVideo(musicBean)) {
            btnFavourite.setImageResource(R.drawable.ic_favorite);
        } else {
            btnFavourite.setImageResource(R.drawable.ic_favorite_black);
        }
        // A mode outside these three leaves the icon unchanged, and a null mode throws in a String
        // switch.
        switch (YTService.mCurrentMode) {
            case "SHUFFLE":
                btnPlaymode.setImageResource(R.drawable.ic_shuffle);
                break;
            case "ORDER":
                btnPlaymode.setImageResource(R.drawable.ic_playmode);
                break;
            case "REPEAT":
                btnPlaymode.setImageResource(R.drawable.ic_repeat);
                break;
        }
        // Only the pause icon is set here; the play icon comes from the layout or from a later
        // StateEvent.
        if (YTService.isPlaying) {
            btnPlay.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Any CloseWindow event closes this lock screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWindow(CloseWindow closeWindow) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent stateEvent) {
        // Only state "1" (pause icon) and state "2" (play icon) change the UI; every other state
        // is ignored.
        switch (stateEvent.getState()) {
            case "-1":
            case "5":
            case "9":
            case "10":
                break;
            case "0":
                break;
            case "1":
                btnPlay.setImageResource(R.drawable.ic_pause);
                break;
            case "2":
                btnPlay.setImageResource(R.drawable.ic_play);
                break;
            case "3":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent timeEvent) {

        int current = timeEvent.getCurrent();
        int total = timeEvent.getTotal();


        durationStart.setText(Utils.formatDuration(current));
        // The texts are compared first so an unchanged total is not set again on every tick. The
        // max is likewise changed only when the total differs.
        if (!durationEnd.getText().equals(Utils.formatDuration(total)))
            durationEnd.setText(Utils.formatDuration(total));
        if (seekBar.getMax() != total) seekBar.setMax(total);
        // Progress uses the same units as the total, which is also what the seek in
        // onStopTrackingTouch sends back to the player.
        seekBar.setProgress(current);
    }

    /**
     * mVideo is updated as well, so the favourite button acts on the new track.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChange(PlayVideoChangeEvent videoChangeEvent) {
        mVideo = videoChangeEvent.getVideo();
        initView(videoChangeEvent.getVideo());
    }

    private void loadHttpBitmap(String url) {
        // Only URLs containing "http" are fetched; null or other values leave both the cover and
        // the background unchanged. The cover goes through ImageUtil, while the blurred background
        // is downloaded again here.
        if (null!=url && url.contains("http")) {
            ImageUtil.loadImage(this, url, this.ivCover);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Any exception during decode, crop or blur is swallowed, and the background
                    // then stays as it was. A failed request is ignored too.
                    try {
                        if (response.isSuccessful()) {
                            Bitmap resource = BitmapUtils.decodeInputStream(response.body().byteStream());
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // crop the centre half of the cover and blur it for the background
                            Bitmap cropped = Bitmap.createBitmap(resource, (width - (width / 2)) / 2, (height - (height / 2)) / 2, width / 2, height / 2);
                            final Drawable drawable = new BitmapDrawable(getResources(), BitmapUtils.blur(LockPlay.this, cropped));
                            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                            // onResponse runs on an OkHttp worker thread, so the view may only be
                            // touched through runOnUiThread. Skipping the post while finishing
                            // keeps a late download from setting the background of a closing
                            // screen.
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rootLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                rootLayout.setBackground(drawable);
                                            }
                                        });
                                    }
                                });
                            }

                        }
                    } catch (Exception e) {
                    } finally {
                        response.close();
                    }
                }
            });

        }
    }


    /**
     * Immersive sticky hides the bars until the user swipes. It is reapplied in every onResume
     * because the system can clear these flags.
     */
    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);

    }

    /**
     * These flags show the window over the keyguard, dismiss the keyguard, turn the screen on and
     * keep it on while visible.
     */
    public void aboveLockScreen() {
        int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().addFlags(flags);
    }

    public void onViewClickedMore() {
        mPopupWindow.showAsDropDown(mIvLockMore);
    }


    public void onViewClicked() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup is dismissed so it does not stay attached when the screen stops.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        YTService.isPlayerWindowPinned = false;

    }

    public void onBtnPlaymodeClicked() {
        // Taps are ignored unless the service is both bound and reports itself running.
        if (mBound && YTService.mServiceRunning) {
            String mode = mYTService.setPlayMode();
            switch (mode) {
                case "SHUFFLE":
                    btnPlaymode.setImageResource(R.drawable.ic_shuffle);
                    break;
                case "ORDER":
                    btnPlaymode.setImageResource(R.drawable.ic_playmode);
                    break;
                case "REPEAT":
                    btnPlaymode.setImageResource(R.drawable.ic_repeat);
                    break;
            }
        }
    }

    public void onBtnPreviousClicked() {
        STEP++;


        if (mBound && YTService.mServiceRunning) {
            // true selects the previous track, and false (below) selects the next one.
            mYTService.onPreOrNextButtonClick(true);
        }
    }

    public void onBtnPlayClicked() {
        STEP++;
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPlayButtonClick();
        }
    }

    public void onBtnNextClicked() {
        STEP++;

        if (mBound && YTService.mServiceRunning) {
            mYTService.onPreOrNextButtonClick(false);
        }
    }

    public void onBtnFavouriteClicked() {
        if (mVideo != null) {
            if (DBHelper.isFavoriteVideo(mVideo)) {
                DBHelper.deleteFromFavorite(mVideo);
                btnFavourite.setImageResource(R.drawable.ic_favorite_black);
            } else {
                DBHelper.saveToFavorite(mVideo);
                btnFavourite.setImageResource(R.drawable.ic_favorite);
            }
        }
    }

    private void setTime() {
        Date mDate = new Date();
        // HH gives 24-hour time, for example "14:05". The week format ends in ", " so the day name
        // and the date read as one line.
        String time = new SimpleDateFormat("HH:mm").format(mDate);
        mTvTime.setText(time);
        String week = new SimpleDateFormat("EEEE, ").format(mDate);
        mTvWeek.setText(week);
        String today = new SimpleDateFormat("dd MMMM").format(mDate);
        mTvDate.setText(today);
    }

    private void registerReceiver() {
        mLockReceiver = new TimeReceiver();
        IntentFilter intentFilter = new IntentFilter();

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once. ACTION_TIME_TICK arrives once a minute and works only for receivers registered in
        // code like this.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mLockReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(mLockReceiver);
    }

    /**
     * This inner receiver writes straight into the views. It lives from registerReceiver in
     * onCreate until unRegisterReceiver in onDestroy.
     */
    class TimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否是时间改变的广播
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                setTime();
            } else {
                // The raw level is shown as a percent; EXTRA_SCALE is not read.
                int level = intent.getIntExtra("level", 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                mTvPercent.setText(level + "%");
                // Only the CHARGING status shows the charge layout; full, discharging and unknown
                // all hide it.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    mRlChargeLayout.setVisibility(View.VISIBLE);
                } else {
                    mRlChargeLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in onCreate, so each instance registers exactly once
        // and unregisters exactly once.
        unRegisterReceiver();
        EventBus.getDefault().unregister(this);
        // onCreate always binds, so the connection is released even if it never arrived or the
        // service has disconnected.
        unbindService(mConnection);
        mBound = false;
    }

    private void setPaddingTop() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(resourceId);
        mAppLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);
    }

    /**
     * The popup is created focusable, so a touch outside it or the back key dismisses it.
     */
    private void initPopWindow() {
        //加载布局
        View popView = getLayoutInflater().inflate(R.layout.pop_dialog, null);
        Button btnAbout = popView.findViewById(R.id.btn_about);
        Button btnStopSr = popView.findViewById(R.id.btn_turn_off);

        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LockPlay.this, AboutusActivity.class));
            }
        });
        btnStopSr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock status is cleared before finishing, so the lock screen is switched off
                // and does not just close.
                SuperSp.setLockStatus(LockPlay.this, false);
                finish();
            }
        });
        //创建PopupWindow
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void loadAdS() {
    }

}
