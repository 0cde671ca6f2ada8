/*
 * Shows one chart from the `TopCountry` data, chosen by the name passed to `actionStart`. `load`
 * takes the charts held in `DataModule`; if there are none, it parses the JSON cached in `SuperSp`
 * with Gson and stores the result back in `DataModule`. With neither, it shows the error view,
 * whose retry button runs `load` again. `artist_list` gets an artist adapter whose taps open
 * `NewArtistListActivity`. Every other name picks a song list, where a tap replaces the play queue
 * with the whole chart and starts `YTService` on the tapped song.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.NewTopListAdapter;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.data.DataModule;
import valvilia.smartmusic.musicplayer.dialog.BottomMoreDialog;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.ArtistBean;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.TopCountry;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.player.YTService;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

import java.util.List;

/**
 * One of the week's charts of the charts tab (top songs, top videos, trending, or artists), read
 * from the charts loaded last. A song plays the chart from there; an artist opens its songs.
 */
public class NewTopListActivity extends BaseActivity {
    /**
     * Intent extra key that carries the chart name from `actionStart` to `onCreate`.
     */
    private static final String ARG_NAME = "chart_name";

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.network_error_ll)
    LinearLayout mErrorView;
    @BindView(R.id.btn_retry)
    Button mRetry;

    /**
     * This is null when the activity is started without the extra; `titleOf` and `load` then both
     * fall back to top songs.
     */
    private String mName;

    /** name: top_songs_list, top_mv_list, trending_mv_list or artist_list. */
    public static void actionStart(String name, Context context) {
        context.startActivity(new Intent(context, NewTopListActivity.class).putExtra(ARG_NAME, name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_top_list);
        ButterKnife.bind(this);
        setRootPadding();
        mName = getIntent().getStringExtra(ARG_NAME);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleOf(mName));
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Retry runs the whole lookup again, so charts cached since the first attempt are picked
        // up.
        mRetry.setOnClickListener(v -> load());
        load();
    }

    private int titleOf(String name) {
        // `String.valueOf` turns a null name into "null" so the switch cannot throw. Null or
        // unknown names get the top songs title.
        switch (String.valueOf(name)) {
            case "top_mv_list":
                return R.string.top_music_video;
            case "trending_mv_list":
                return R.string.top_trending;
            case "artist_list":
                return R.string.top_artist;
            default:
                return R.string.top_songs;
        }
    }

    /** The charts in memory, else the cached ones; the error view when there are none. */
    private void load() {
        TopCountry charts = DataModule.getTopCountry();
        // A parsed cache is stored in `DataModule`, so later screens and retries skip parsing.
        if (charts == null && SuperSp.getTopCache() != null) {
            charts = new Gson().fromJson(SuperSp.getTopCache(), TopCountry.class);
            DataModule.setTopCountry(charts);
        }
        // The progress bar is hidden on every path, because the lookup runs synchronously.
        progressBar.setVisibility(View.GONE);
        mErrorView.setVisibility(charts == null ? View.VISIBLE : View.GONE);
        if (charts == null) {
            return;
        }
        // The constant comes first in `equals`, so a null name cannot throw.
        if ("artist_list".equals(mName)) {
            mRvContent.setAdapter(new NewTopListAdapter(this, charts.getArtist_list(), NewTopListAdapter.TYPE_ARTIST, new Listener<ArtistBean>() {
                @Override
                public void onItemClick(ArtistBean item) {
                    NewArtistListActivity.actionStart(item, NewTopListActivity.this);
                }
            }));
            return;
        }
        // Any name other than the two video charts, null included, shows the top songs list,
        // matching `titleOf`.
        List<MusicBean> songs = "top_mv_list".equals(mName) ? charts.getTop_mv_list()
                : "trending_mv_list".equals(mName) ? charts.getTrending_mv_list() : charts.getTop_songs_list();
        mRvContent.setAdapter(new NewTopListAdapter(this, songs, NewTopListAdapter.TYPE_SONG, new Listener<MusicBean>() {
            @Override
            public void onItemClick(MusicBean item) {
                // The queue is cleared first so that it holds only this chart, positioned at the
                // tapped song, before playback starts.
                QueueLab.getQueueLab().clearQueues();
                QueueLab.getQueueLab().addMusicListToQueue(songs, item);
                YTService.start(NewTopListActivity.this, item);
            }

            @Override
            public void onMoreItemClick(MusicBean item) {
                BottomMoreDialog.newInstance(item, false).show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, MusicBean item) {
                SongActions.favoriteOrDownload(NewTopListActivity.this, isFavorite, item);
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives empty bodies to the more, favorite and loading callbacks, so each listener above
     * overrides only what it handles. Those taps therefore do nothing on the artist chart.
     */
    private abstract static class Listener<T> implements ItemListener<T> {
        @Override
        public void onMoreItemClick(T item) {
        }

        @Override
        public void onFavoriteClick(boolean isFavorite, T item) {
        }

        @Override
        public void onLoadingClick(LoadState state) {
        }
    }
}
