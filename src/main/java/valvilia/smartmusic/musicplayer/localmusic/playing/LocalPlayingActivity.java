/*
 * Drives the now-playing screen for local songs: it takes the current song from LocalQueueLab,
 * starts LocalPlayingService, and fills in the title, singer, cover art, a blurred backdrop and
 * the seek bar. It plays no audio itself. User actions go out as EventBus events (seek, previous,
 * next, pause, play), and playback state comes back as TimeEvent, SongChange, StopEvent and
 * notification play/pause events, all handled on the main thread. Some state is read straight from
 * static fields of LocalPlayingService. Cover and backdrop use the same art: the artwork embedded
 * in the tag for .m4a files, and the album image otherwise.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.app.GlideApp;
import valvilia.smartmusic.musicplayer.dialog.ToastUtil;
import valvilia.smartmusic.musicplayer.localmusic.equalizer.EqActivity;
import valvilia.smartmusic.musicplayer.localmusic.equalizer.Settings;
import valvilia.smartmusic.musicplayer.localmusic.local.Song;
import valvilia.smartmusic.musicplayer.localmusic.localutil.LocalMusicUtils;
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
import valvilia.smartmusic.musicplayer.localmusic.view.PlaylistDialog;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.view.ViewUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.images.Artwork;

public class LocalPlayingActivity extends BaseActivity {

    @BindView(R.id.song_title)
    TextView songTitle;
    @BindView(R.id.previous)
    ImageView previous;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.seekbar)
    AppCompatSeekBar seekbar;
    @BindView(R.id.duration_start)
    TextView durationStart;
    @BindView(R.id.duration_end)
    TextView durationEnd;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.iv_eq)
    ImageView ivEq;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.play_mode)
    ImageView playMode;
    @BindView(R.id.iv_playlist)
    ImageView ivPlaylist;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.song_singer)
    TextView songSinger;


    /**
     * Replaced from the queue on every SongChange, so it always names the song whose details are
     * on screen.
     */
    Song currentSong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_playing_main);
        ButterKnife.bind(this);
        ViewUtil.setWindowTranslucentStatus(LocalPlayingActivity.this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registration must come after ButterKnife.bind. The sticky subscribers below get the last
        // posted SongChange and notification events during this call, and they write to the bound
        // views.
        EventBus.getDefault().register(this);
        // The song comes from the queue, not from the Intent. loadBackground runs even when no
        // song is current, because its catch-all absorbs whatever that throws. The rest of setup,
        // including starting the service, is then skipped.
        currentSong = LocalQueueLab.getQueueLab().getCurrentSong();
        loadBackground(currentSong);
        if (currentSong == null) {
            return;
        }
        // From Android O, startForegroundService requires the started service to call
        // startForeground shortly afterwards, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalPlayingActivity.this.startForegroundService(new Intent(LocalPlayingActivity.this, LocalPlayingService.class));
        } else {
            // Older Android version; use old API
            LocalPlayingActivity.this.startService(new Intent(LocalPlayingActivity.this, LocalPlayingService.class));
        }
        songTitle.setText(currentSong.name);
        songTitle.setSelected(true);
        songSinger.setText(currentSong.singer);
        // The seek bar works in milliseconds, as do getTimeCurrent and TimeEvent. Every label
        // divides by 1000 before formatDuration.
        seekbar.setMax(currentSong.getDuration());

        String file = currentSong.getPath();
        // For .m4a files the cover is the first artwork embedded in the tag, read with
        // jaudiotagger. A file without artwork leaves ivCover unchanged, and read or tag errors
        // are only logged.
        if (file != null && file.endsWith(".m4a")) {
            File f;
            AudioFile audioFile = null;
            try {
                f = new File(file);
                audioFile = AudioFileIO.read(f);
                Tag tag = audioFile.getTag();
                Artwork atw = tag.getFirstArtwork();
                if (atw != null) {
                    ImageUtil.loadImage(LocalPlayingActivity.this, atw.getBinaryData(), ivCover);
                }
            } catch (CannotReadException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TagException e) {
                e.printStackTrace();
            } catch (ReadOnlyFileException e) {
                e.printStackTrace();
            } catch (InvalidAudioFrameException e) {
                e.printStackTrace();
            }
        }
        else {
            // Other files load the album image URI built from the song's album id.
            ImageUtil.loadImage(LocalPlayingActivity.this, LocalMusicUtils.getSongImageUri(currentSong.getAlbumId()), ivCover);
        }

        // Restores the position from the queue so the bar and labels are right before the first
        // TimeEvent arrives. For example, 83500 ms shows as 01:23.
        int currentState = LocalQueueLab.getQueueLab().getTimeCurrent();
        seekbar.setProgress(currentState);
        durationStart.setText(formatDuration(currentState / 1000));
        durationEnd.setText(formatDuration(LocalQueueLab.getQueueLab().getTimeTotal() / 1000));

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags as well as for TimeEvent updates, so the elapsed label
                // follows the thumb while seeking.
                durationStart.setText(formatDuration(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is posted only when the finger lifts, so a drag sends one
                // SeekbarScrollEvent rather than one per step.
                EventBus.getDefault().post(new SeekbarScrollEvent(seekBar.getProgress()));
            }
        });

        ivEq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the equalizer screen cannot be opened, the user sees a toast instead of a
                // crash.
                try {
                    startActivity(new Intent(LocalPlayingActivity.this, EqActivity.class));
                } catch (Exception ex) {
                    ToastUtil.showMessage(getString(R.string.eq_error));
                }
            }
        });

        playMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The increment and wrap give 1 to 2, 2 to 3 and 3 to 1. A stored 0 becomes 1, and
                // any stored value of 3 or more also lands on 1.
                int mode = Settings.getPlayMode(LocalPlayingActivity.this);
                mode++;
                if (mode > 3) {
                    mode = 1;
                }
                Settings.setPlayMode(LocalPlayingActivity.this, mode);
                // Icon choice: 1 is no loop, 2 is shuffle, anything else is loop. onResume uses
                // the same mapping.
                if (mode == 1) {
                    playMode.setImageResource(R.drawable.music_new_list_noloop);
                } else if (mode == 2) {
                    playMode.setImageResource(R.drawable.music_new_btn_shuffle);
                } else {
                    playMode.setImageResource(R.drawable.music_new_btn_music_loop);
                }
                // The mode is kept in two places: Settings, which onResume reads back, and the
                // queue itself.
                LocalQueueLab.getQueueLab().setPlayMode(mode);
            }
        });

        ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PlaylistDialog playlistDialog = PlaylistDialog.newInstance();
                playlistDialog.show(LocalPlayingActivity.this.getSupportFragmentManager(), "playlist_dialog");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the play button with the service's static isPlaying flag. This runs after
        // onCreate, so it overrides any icon set there by sticky notification events.
        if (LocalPlayingService.isPlaying) {
            play.setImageResource(R.drawable.ic_pause);
        } else {
            play.setImageResource(R.drawable.ic_play);
        }
        // Restores the mode icon from Settings each time the screen becomes visible.
        int mode = Settings.getPlayMode(this);
        if (mode == 1) {
            playMode.setImageResource(R.drawable.music_new_list_noloop);
        } else if (mode == 2) {
            playMode.setImageResource(R.drawable.music_new_btn_shuffle);
        } else {
            playMode.setImageResource(R.drawable.music_new_btn_music_loop);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, this destroyed instance would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopService(StopEvent sev) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent te) {
        // Both values are in milliseconds. The end label and the seek bar max are rewritten only
        // when they differ, which covers a song of a different length.
        int current = te.getCurrent();
        int duration = te.getTotal();
        // The comparison uses the formatted text, so the label changes only when the total in
        // whole seconds changes.
        if(!durationEnd.getText().equals(formatDuration(duration / 1000))){
            durationEnd.setText(formatDuration(duration / 1000));
        }
        if(seekbar.getMax() != duration){
            seekbar.setMax(duration);
        }
        seekbar.setProgress(current);
    }

    /**
     * Sticky, so a pause posted before this screen registered is still delivered at registration
     * and reflected on the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void notificationPause(NotificationPauseEvent npe) {
        play.setImageResource(R.drawable.ic_play);
    }

    /**
     * Sticky for the same reason: a play posted before registration still switches the button to
     * its pause icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void notificationPlay(NotificationPlayEvent npe) {
        play.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Sticky, so a song change posted before registration refreshes the screen during the register
     * call in onCreate. Unlike onCreate, it leaves the seek bar max alone; the next TimeEvent sets
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSongChange(SongChange sc) {
        currentSong = LocalQueueLab.getQueueLab().getCurrentSong();
        songTitle.setText(currentSong.name);
        songSinger.setText(currentSong.singer);
        loadBackground(currentSong);

        // Same cover rule as onCreate: embedded artwork for .m4a files, the album image for the
        // rest.
        String file = currentSong.getPath();
        if (file != null && file.endsWith(".m4a")) {
            File f;
            AudioFile audioFile = null;
            try {
                f = new File(file);
                audioFile = AudioFileIO.read(f);
                Tag tag = audioFile.getTag();
                Artwork atw = tag.getFirstArtwork();
                if (atw != null) {
                    ImageUtil.loadImage(LocalPlayingActivity.this, atw.getBinaryData(), ivCover);
                }
            } catch (CannotReadException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TagException e) {
                e.printStackTrace();
            } catch (ReadOnlyFileException e) {
                e.printStackTrace();
            } catch (InvalidAudioFrameException e) {
                e.printStackTrace();
            }
        }
        else {
            ImageUtil.loadImage(LocalPlayingActivity.this, LocalMusicUtils.getSongImageUri(currentSong.getAlbumId()), ivCover);
        }
    }

    /**
     * Previous and next only post events; the service picks the track, and the screen updates when
     * its SongChange arrives.
     */
    @OnClick(R.id.previous)
    public void onPreviousClicked() {
        EventBus.getDefault().post(new PlayPreviousEvent());
    }

    @OnClick(R.id.next)
    public void onNextClicked() {
        EventBus.getDefault().post(new PlayNextEvent());
    }

    @OnClick(R.id.play)
    public void onPlayClicked() {
        // Reads the service's static player directly, so while it is null a tap does nothing. The
        // icon flips at once, before the service has acted on the posted event.
        MediaPlayer mp = LocalPlayingService.mMediaPlayer;
        if (mp != null) {
            if (mp.isPlaying()) {
                play.setImageResource(R.drawable.ic_play);
                EventBus.getDefault().post(new PauseEvent());
            } else {
                play.setImageResource(R.drawable.ic_pause);
                EventBus.getDefault().post(new PlayingEvent());
            }
        }
    }

    /**
     * Turns whole seconds into mm:ss, or h:mm:ss once there is a full hour. For 3725, minutes is
     * 62, hours 1, remainderMinutes 2 and remainderSeconds 5, giving " 1:02:05"; %2d pads a
     * one-digit hour with a space. 185 gives "03:05".
     */
    public static String formatDuration(final int seconds) {
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int remainderMinutes = minutes - (hours * 60);
        int remainderSeconds = seconds - (minutes * 60);

        String duration;

        if (hours != 0) {
            duration = String.format("%2d:%02d:%02d", hours, remainderMinutes, remainderSeconds);
        } else {
            duration = String.format("%02d:%02d", remainderMinutes, remainderSeconds);
        }
        return duration;
    }


    /**
     * Builds a blurred, darkened backdrop from the same artwork sources as the cover. It then sets
     * it on rootLayout after a 300 ms delay with a cross-fade. Any failure, including missing
     * artwork, leaves the current background as it was.
     */
    private void loadBackground(Song song) {
        try {
            String file = song.path;
            Bitmap bitmap = null;
            if (file != null && file.endsWith(".m4a")) {
                File f;
                AudioFile audioFile = null;
                try {
                    f = new File(file);
                    audioFile = AudioFileIO.read(f);
                    Tag tag = audioFile.getTag();
                    Artwork atw = tag.getFirstArtwork();
                    if (atw != null) {
                        byte[] imageByte = atw.getBinaryData();
                        bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                    }
                } catch (CannotReadException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TagException e) {
                    e.printStackTrace();
                } catch (ReadOnlyFileException e) {
                    e.printStackTrace();
                } catch (InvalidAudioFrameException e) {
                    e.printStackTrace();
                }
            }else {
                // Non-m4a songs get a bitmap from LocalMusicUtils by song id and album id.
                bitmap = LocalMusicUtils.getArtwork(this, song.getId(), song.getAlbumId(), false, false);
            }

            // No artwork means no backdrop change.
            if (bitmap == null) {
                return;
            }

            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            // Keeps the central half in each dimension. A 600x400 image gives a 300x200 region
            // starting at (150, 100).
            int blurWidth = imageWidth / 2;
            int blurHeight = imageHeight / 2;

            Bitmap cropedBitmap = Bitmap.createBitmap(bitmap, (imageWidth - blurWidth) / 2, (imageHeight - blurHeight) / 2, imageWidth / 2, imageHeight / 2);
            cropedBitmap = BitmapUtils.blur(this, cropedBitmap);

            Drawable transparentDrawable = new BitmapDrawable(getResources(), cropedBitmap);
            // Multiplying by gray darkens every pixel of the blurred image.
            transparentDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

            // Nothing is posted once the screen is already finishing.
            if (!isFinishing()) {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The background swap waits 300 ms on rootLayout's message queue.
                                rootLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The screen may have closed during the delay; Glide
                                        // refuses a destroyed activity.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                                                .setCrossFadeEnabled(true)
                                                .build();

                                        // Glide cross-fades into the darkened drawable. The
                                        // SimpleTarget hands the result to rootLayout as its
                                        // background rather than to an ImageView.
                                        GlideApp.with(LocalPlayingActivity.this).load(transparentDrawable)
                                                .transition(DrawableTransitionOptions.withCrossFade(factory))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                        rootLayout.setBackground(resource);
                                                    }
                                                });

                                    }
                                }, 300);

                            }
                        }
                );

            }
        } catch (Exception e) {
        }
    }

}
