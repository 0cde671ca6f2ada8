/*
 * Shows the full-screen player for the song the bound YTService is playing. Taps on the seek bar
 * and the play, previous, next and mode buttons go to that service. The screen is kept current by
 * EventBus events for play state, elapsed time, song change and window close. QueueLab supplies
 * the song list, which is shown in a RecyclerView. The activity shares static flags with
 * YTService, such as the current video, mode, size and pinned state. It reads them on resume and
 * sets the pinned flag itself.
 */
package valvilia.smartmusic.musicplayer.player;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.downlib.core.DownloadStartAct;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.adapter.IVideoItemListener;
import valvilia.smartmusic.musicplayer.adapter.ServiceListAdapter;
import valvilia.smartmusic.musicplayer.bus.LockPlayEvent;
import valvilia.smartmusic.musicplayer.bus.StateEvent;
import valvilia.smartmusic.musicplayer.bus.TimeEvent;
import valvilia.smartmusic.musicplayer.bus.busforplay.CloseWindow;
import valvilia.smartmusic.musicplayer.bus.busforplay.PlayActivityEvent;
import valvilia.smartmusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.dialog.BottomPlayMoreDialog;
import valvilia.smartmusic.musicplayer.dialog.LyricsDialog;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.util.Utils;
import valvilia.smartmusic.musicplayer.view.ViewUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends BaseActivity implements BottomPlayMoreDialog.Listener  {
    /**
     * A null video does nothing. The immutable PendingIntent with NEW_TASK lets callers without an
     * activity context start it, and SINGLE_TOP reuses an instance already on top. UPDATE_CURRENT
     * replaces the extras of a PendingIntent still alive from an earlier song with this one's.
     */
    public static void actionStart(Context context, MusicBean video) {
        if (video != null) {
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("ARG_VIDEO", video);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * View references looked up by id in onCreate; they are null until setContentView has run.
     */
    LinearLayout mRootParent;
    Toolbar mToolBar;
    FrameLayout mPlayerContainer;
    LinearLayout mPlayerCover;
    ImageButton mBtnDown;
    TextView mTvSongName;
    TextView mTvArtist;
    ImageButton mBtnOptions;
    TextView mDurationStart;
    AppCompatSeekBar mSeekBar;
    TextView mDurationEnd;
    ImageButton mBtnPlaymode;
    ImageButton mBtnPrevious;
    ImageButton mBtnPlay;
    ImageButton mBtnNext;
    ImageView mBtnFavourite;
    RecyclerView mRvSongList;

    /**
     * Usable only while mBound is true; every service call below checks mBound before using it.
     */
    YTService mYTService;
    /**
     * The song this screen shows; it is replaced on resume and by PlayVideoChangeEvent, so it
     * follows the service rather than the launching intent.
     */
    MusicBean mVideo;
    /**
     * Set true by onServiceConnected; bindService returns before that, so early clicks find it
     * false and are ignored.
     */
    boolean mBound = false;
    /**
     * The queue's own ArrayList, not a copy, so changes made through QueueLab show up here and in
     * the adapter built from it.
     */
    List mVideoList = QueueLab.getQueueLab().getQueues();
    LinearLayoutManager layoutManager;
    ServiceListAdapter mAdapter;
    ImageView cover;
    LinearLayout playBarLayout;
    LinearLayout playControllerLayout;
    ImageView ivPowerYoutube;

    /**
     * Receives the service binder when binding finishes and tracks whether the service can be
     * called.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            YTService.LocalBinder localBinder = (YTService.LocalBinder) binder;
            mYTService = localBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;

        }
    };

    /**
     * Registers for events and starts the bind before anything that can return early. This means
     * onDestroy can always unregister and unbind. If neither the intent nor the service has a
     * video, setup stops before the toolbar, listeners and list are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        mRootParent = findViewById(R.id.main);
        mToolBar = findViewById(R.id.tool_bar);
        mPlayerContainer = findViewById(R.id.player_container);
        mPlayerCover = findViewById(R.id.player_cover);
        mBtnDown = findViewById(R.id.btn_down);
        mTvSongName = findViewById(R.id.tv_song_name);
        mTvArtist = findViewById(R.id.tv_artist);
        mBtnOptions = findViewById(R.id.btn_options);
        mDurationStart = findViewById(R.id.duration_start);
        mSeekBar = findViewById(R.id.seek_bar);
        mDurationEnd = findViewById(R.id.duration_end);
        mBtnPlaymode = findViewById(R.id.btn_playmode);
        mBtnPrevious = findViewById(R.id.btn_previous);
        mBtnPlay = findViewById(R.id.btn_play);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnFavourite = findViewById(R.id.btn_favourite);
        mRvSongList = findViewById(R.id.song_list);
        cover = findViewById(R.id.cover);
        playBarLayout = findViewById(R.id.play_bar_layout);
        playControllerLayout = findViewById(R.id.play_controller_layout);
        ivPowerYoutube = findViewById(R.id.iv_power_youtube);

        mBtnDown.setOnClickListener(view -> {
            onDownloadClick();
        });
        mBtnOptions.setOnClickListener(view -> {
            onMBtnOptionsClicked();
        });
        mBtnPlaymode.setOnClickListener(view -> {
            onMBtnPlaymodeClicked();
        });
        mBtnPrevious.setOnClickListener(view -> {
            onMBtnPreviousClicked();
        });
        mBtnPlay.setOnClickListener(view -> {
            onMBtnPlayClicked();
        });
        mBtnNext.setOnClickListener(view -> {
            onMBtnNextClicked();
        });
        mBtnFavourite.setOnClickListener(view -> {
            onMBtnFavouriteClicked();
        });
        mPlayerCover.setOnClickListener(view -> {
            onViewClicked();
        });


        EventBus.getDefault().register(this);
        ViewUtil.setWindowTranslucentStatus(this);
        // The download button stays in the layout but is hidden unless both download settings are
        // on; INVISIBLE keeps the toolbar spacing unchanged.
        if (SuperSp.isDownloadEnable(this) && SuperSp.isDownloadWork(this)) {
            mBtnDown.setVisibility(View.VISIBLE);
        } else {
            mBtnDown.setVisibility(View.INVISIBLE);
        }


        Intent serviceIntent = new Intent(this, YTService.class);
        bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);

        // The extra put by actionStart wins; otherwise the screen falls back to whatever the
        // service is playing now.
        mVideo = getIntent().getParcelableExtra("ARG_VIDEO");
        if (mVideo == null) {
            mVideo = YTService.mCurrentVideo;
        }

        if (mVideo == null) {
            // Nothing to show without a video
            return;
        }
        mToolBar.setNavigationIcon(R.drawable.ic_drop_white);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // SRC_IN tints the whole progress track and thumb white whatever their original colours.
        mSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move the elapsed-time label here; programmatic progress
                // from onTimeEvent sets the label itself.
                if (fromUser) {
                    mDurationStart.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek is sent once, on release, not on every drag step. For example, releasing at
            // progress 95 sends JavaScript.seekTo(95) to the service's web player. Without a bound
            // service the bar moves but playback does not.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mBound) {
                    mDurationStart.setText(Utils.formatDuration(seekBar.getProgress()));
                    mYTService.getWebPlayer().loadJS(JavaScript.seekTo(seekBar.getProgress()));
                }
            }
        });

        // A view keeps one click listener, so this one replaces the listener set above. It flips
        // the favourite row in the database and swaps the icon to match the new state.
        mBtnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideo != null) {
                    if (DBHelper.isFavoriteVideo(mVideo)) {
                        DBHelper.deleteFromFavorite(mVideo);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite_black);
                    } else {
                        DBHelper.saveToFavorite(mVideo);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite);
                    }
                }
            }
        });

        ivPowerYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the song's watch page in any app that handles the link; failures to
                    // start it are only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + mVideo.getVideoId()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        initRecyclerView();
    }

    /**
     * Refreshes every piece of per-song UI from the given video and the service's static state. It
     * is called on resume and on each song change. The blurred background loads asynchronously,
     * while the cover image, texts and icons are set at once.
     */
    private void initView(MusicBean video) {
        if (video != null && video.getThumbnails() != null) {
            loadHttpBitmap(video.getThumbnails());

            ImageUtil.loadImage(this, video.getThumbnails(), cover);
        }
        if (video != null) {
            mTvArtist.setText(video.getChannelTitle());
            mTvSongName.setText(video.getTitle());
        }
        // The icon is reset in both branches, so a song change never keeps the previous song's
        // favourite state.
        if (video != null && DBHelper.isFavoriteVideo(video)) {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite);
        } else {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite_black);
        }
        if (mAdapter != null) {
            // indexOf uses the same shared queue list the adapter shows, so the highlighted row is
            // the song's position in the queue, or -1 if it is absent.
            mAdapter.setSelectedItemPosition(mVideoList.indexOf(video));
        }

        // Any mode string other than these three leaves the previous icon in place.
        switch (YTService.mCurrentMode) {
            case "REPEAT":
                mBtnPlaymode.setImageResource(R.drawable.ic_repeat);
                break;
            case "SHUFFLE":
                mBtnPlaymode.setImageResource(R.drawable.ic_shuffle);
                break;
            case "ORDER":
                mBtnPlaymode.setImageResource(R.drawable.ic_playmode);
                break;
        }

        // Only the playing case is set here; in other cases the play button keeps its last icon,
        // which onStateEvent keeps up to date.
        if (YTService.isPlaying) {
            mBtnPlay.setImageResource(R.drawable.ic_pause);
        }


    }

    /**
     * Tells listeners to lock playback to this screen and marks the player window pinned. It then
     * reloads the view from the service's current video, which may have changed while the activity
     * was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().post(new LockPlayEvent(true));
        YTService.isPlayerWindowPinned = true;

        mVideo = YTService.mCurrentVideo;

        if (mVideo != null) {
            initView(mVideo);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();


    }


    /**
     * Unpins the window when the screen is no longer visible. Unless the player is in FULL size,
     * it posts PlayActivityEvent code 9299 so other components can react to the screen leaving.
     */
    @Override
    protected void onStop() {
        super.onStop();
        YTService.isPlayerWindowPinned = false;
        if (!YTService.mCurrentSize.equals("FULL")) {
            EventBus.getDefault().post(new PlayActivityEvent(9299));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;

            // The full-player and battery-saver items ask the service to switch modes only if it
            // is bound and running. The screen is closed either way.
            case R.id.menu_item_full:
                if (mBound && YTService.mServiceRunning) {
                    mYTService.loadFullPlayer();
                }
                this.finish();
                break;
            case R.id.menu_item_save_battery:
                if (mBound && YTService.mServiceRunning) {
                    mYTService.openPowerMode();
                }
                this.finish();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the service's play state to the button icon: "1" shows pause, "2" shows play, and any
     * other state leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        switch (event.getState()) {
            case "1":
                mBtnPlay.setImageResource(R.drawable.ic_pause);
                break;
            case "2":
                mBtnPlay.setImageResource(R.drawable.ic_play);
                break;
        }
    }

    /**
     * Keeps the labels and seek bar in step with playback. With current 30 and total 200, the
     * start label shows formatDuration(30) and the bar is set to max 200, progress 30. The end
     * label and max are rewritten only when total changes, such as on a new song.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent event) {
        int current = event.getCurrent();
        int total = event.getTotal();
        mDurationStart.setText(Utils.formatDuration(current));
        if (!mDurationEnd.getText().equals(Utils.formatDuration(total))) {
            mDurationEnd.setText(Utils.formatDuration(total));
        }
        if (mSeekBar.getMax() != total) {
            mSeekBar.setMax(total);
        }
        mSeekBar.setProgress(current);
    }

    /**
     * The event's video becomes the screen's song before the view is rebuilt, so later clicks act
     * on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChange(PlayVideoChangeEvent event) {
        mVideo = event.getVideo();
        initView(event.getVideo());
    }

    /**
     * The screen closes whenever any CloseWindow event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmallPlayerClose(CloseWindow event) {
        this.finish();
    }

    /**
     * The download uses mVideo as last set by onCreate, onResume or onVideoChange; with none
     * known there is nothing to download.
     */
    public void onDownloadClick() {
        if (mVideo == null) {
            return;
        }
        DownloadStartAct.Companion.startActivity(this,
                mVideo.getVideoId(),
                mVideo.getThumbnails());
    }

    /**
     * Builds a fresh popup on each tap. Lyrics need a known song and consume the tap even without
     * one; the watch item opens the song's page. Unknown item ids return false so the menu handles
     * them.
     */
    public void onMBtnOptionsClicked() {
        PopupMenu popup = new PopupMenu(this, mBtnOptions);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.show_lyrics:
                        if (mVideo == null) {
                            return true;
                        }
                        LyricsDialog.newInstance(
                                mVideo.getChannelTitle(),
                                mVideo.getTitle()
                        ).show(PlayActivity.this.getSupportFragmentManager(), "lyrics");
                        return true;
                    case R.id.watch_youtue:
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + mVideo.getVideoId()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                }
                return false;
            }
        });
        popup.inflate(R.menu.play_onyoutube);
        popup.show();
    }

    /**
     * setPlayMode returns the new mode as a string, and the icon follows that return value, not a
     * guess made here. Nothing happens without a running, bound service.
     */
    public void onMBtnPlaymodeClicked() {
        if (mBound && YTService.mServiceRunning) {
            switch (mYTService.setPlayMode()) {
                case "REPEAT":
                    mBtnPlaymode.setImageResource(R.drawable.ic_repeat);
                    break;
                case "SHUFFLE":
                    mBtnPlaymode.setImageResource(R.drawable.ic_shuffle);
                    break;
                case "ORDER":
                    mBtnPlaymode.setImageResource(R.drawable.ic_playmode);
                    break;
            }
        }
    }

    /**
     * true asks the service for the previous song; onMBtnNextClicked passes false for the next
     * one.
     */
    public void onMBtnPreviousClicked() {
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPreOrNextButtonClick(true);
        }
    }

    public void onMBtnPlayClicked() {
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPlayButtonClick();
        }
    }

    public void onMBtnNextClicked() {
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPreOrNextButtonClick(false);
        }
    }

    /**
     * Flips the song's favourite state: a stored favourite is deleted and shows ic_favorite_black,
     * otherwise it is saved and shows ic_favorite.
     */
    public void onMBtnFavouriteClicked() {
        if (mVideo != null) {
            if (DBHelper.isFavoriteVideo(mVideo)) {
                DBHelper.deleteFromFavorite(mVideo);
                mBtnFavourite.setImageResource(R.drawable.ic_favorite_black);
            } else {
                DBHelper.saveToFavorite(mVideo);
                mBtnFavourite.setImageResource(R.drawable.ic_favorite);
            }
        }
    }

    /**
     * Fetches the thumbnail with OkHttp and makes a blurred, greyed background from it. URLs
     * without "http" are skipped. The callback runs off the main thread, so the drawable is handed
     * to the UI thread before it touches the view.
     */
    private void loadHttpBitmap(String url) {
        if (!url.contains("http")) return;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        // For a 400x300 image, nw=200 and nh=150, so the crop starts at (100, 75)
                        // and keeps the middle 200x150.
                        int w = bitmap.getWidth(), h = bitmap.getHeight();
                        int nw = w / 2, nh = h / 2;
                        // Crop the centre half, blur it and darken it for the background
                        bitmap = Bitmap.createBitmap(bitmap, (w - nw) / 2, (h - nh) / 2, nw, nh);
                        Bitmap newBitmap = BitmapUtils.blur(PlayActivity.this, bitmap);
                        Drawable drawable = new BitmapDrawable(PlayActivity.this.getResources(), newBitmap);
                        // MULTIPLY with grey darkens every pixel so white text stays readable over
                        // the background.
                        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                        // No background is set once the activity is finishing, because the view is
                        // about to go away.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRootParent.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRootParent.setBackground(drawable);
                                        }
                                    });

                                }
                            });

                        }

                    }

                } catch (Exception e) {

                } finally {
                    // Closing in finally releases the connection whether decoding succeeded,
                    // failed or was skipped.
                    response.close();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches views of an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        // onCreate always binds, so the connection is released even if it never arrived or the
        // service has disconnected.
        unbindService(mConnection);
        mBound = false;
        super.onDestroy();
    }

    /**
     * Shows the shared queue as a vertical list. A tapped row restarts playback through
     * YTService.start, and the more button opens BottomPlayMoreDialog. The row for the service's
     * current video is highlighted, using index -1 when it is not queued.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvSongList.setLayoutManager(layoutManager);
        mAdapter = new ServiceListAdapter(this, mVideoList, mRvSongList, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean video) {

                YTService.start(PlayActivity.this, video);
            }

            @Override
            public void onMoreItemClick(MusicBean video) {
                BottomPlayMoreDialog dialog = BottomPlayMoreDialog.newInstance(video);
                dialog.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onLovedClick(boolean isLoved, MusicBean video) {

            }
        });

        mRvSongList.setAdapter(mAdapter);
        mAdapter.setSelectedItemPosition(QueueLab.getQueueLab().getIndexOfVideo(YTService.mCurrentVideo));

    }


    /**
     * Implements BottomPlayMoreDialog.Listener. The song is removed from the queue first, then the
     * adapter is told to drop its row.
     */
    @Override
    public void onDeleteClick(MusicBean video) {
        QueueLab.getQueueLab().delete(video);
        mAdapter.removeItem(video);
    }

    public void onViewClicked() {
    }
}
