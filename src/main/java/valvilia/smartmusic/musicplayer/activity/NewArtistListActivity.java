/*
 * Shows one artist's chart songs as a list that the user can play, shuffle, search or save as a
 * folder. onCreate reads the artist from the intent and calls loadData. loadData uses the
 * per-artist JSON cache from SuperSp when it exists; otherwise it calls requestArtist, which POSTs
 * to a charts browse endpoint with OkHttp. The parsed songs replace mMusicBeanList, and initView
 * builds the adapter from that list on the UI thread. A swipe refresh sets isForeRefresh so the
 * next loadData skips the cache, but only if the last network request was more than 30 minutes
 * ago.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.NewTopListAdapter;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.dialog.BottomMoreDialog;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.ArtistBean;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.net.WebHosts;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.player.YTService;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.Base64Util;
import valvilia.smartmusic.musicplayer.util.TopChartsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewArtistListActivity extends BaseActivity {

    /**
     * Replaced as a whole by the cached list or by a network parse, never added to; the adapter,
     * the queue actions and the menu items all read this one reference.
     */
    List<MusicBean> mMusicBeanList = new ArrayList<>();
    ProgressBar mProgressbar;
    RecyclerView mRvContent;
    Toolbar mToolbar;
    SwipeRefreshLayout mSwipeLayout;
    /**
     * isForeRefresh makes the next loadData bypass the cache once, and loadData clears it when it
     * does so.
     */
    private boolean isLoading, isForeRefresh;
    /**
     * Stays 0 until the first network request, so the first swipe always passes the 30 minute
     * check, even when the list came from the cache.
     */
    private long mLastRefreshTime;
    ArtistBean mArtistBean;

    LinearLayout mAdContainer;
    TextView error;

    /**
     * The artist goes in as a parcelable extra under the key "artist", which onCreate reads back.
     * A null artist would fail in onCreate at getTitle.
     */
    public static void actionStart(ArtistBean artistBean, Context context) {
        Intent intent = new Intent(context, NewArtistListActivity.class);
        intent.putExtra("artist", artistBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_artist);

        setRootPadding();
        mProgressbar = findViewById(R.id.progressbar);
        mRvContent = findViewById(R.id.rv_content);
        mToolbar = findViewById(R.id.toolbar);
        mSwipeLayout = findViewById(R.id.swipe_layout);
        mAdContainer = findViewById(R.id.ad_container);
        error = findViewById(R.id.error);

        // The rest of the activity needs this artist: the title, the cache key, the request id and
        // the menu actions.
        mArtistBean = getIntent().getParcelableExtra("artist");

        mToolbar.setNavigationIcon(R.drawable.g1);
        // For example, an artist titled "X" gives the toolbar title "X - Top 20".
        mToolbar.setTitle(mArtistBean.getTitle() + " - Top 20");
        setSupportActionBar(mToolbar);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoading) {
                    mSwipeLayout.setRefreshing(false);
                } else {
                    // Refresh from the network at most once every 30 minutes
                    if ((System.currentTimeMillis() - mLastRefreshTime) > 1800000L) {
                        isForeRefresh = true;
                        loadData();
                    } else {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }
        });

        // The data is requested before the ad, so the list's load does not wait on the ad code.
        loadData();
        // Ads load only when this SuperSp flag returns true.
        if (SuperSp.isFromFacebook(getApplicationContext())) {
            loadAd();
        }
    }

    private void loadAd() {
        // When getIfRemove is true, the Max native banner is used, and its success callback makes
        // the container visible. Otherwise the AdMob native banner is loaded into the same
        // container, and its listener leaves the container's visibility alone.
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            MaxNativeWithLifeCycle nativeWithLifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(this).setRootView(mAdContainer).setLayout(R.layout.max_native_banner).setListener(new MaxListener() {
                        @Override
                        public void success() {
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
                    }).build();
            // The banner is registered as a lifecycle observer, so its work follows this
            // activity's lifecycle events.
            getLifecycle().addObserver(nativeWithLifeCycle);
        } else {
            new AdmobNativeBanner().loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(),
                    mAdContainer, new AdmobListener() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
        }

    }

    private void loadData() {
        // The list stays hidden until initView or error runs. If the cached list is null or empty,
        // neither runs, and the progress bar stays shown.
        mProgressbar.setVisibility(View.VISIBLE);
        mRvContent.setVisibility(View.GONE);
        // The cache is keyed by artist id. It is read once here for the check and again below for
        // parsing.
        if (SuperSp.getArtistCache(mArtistBean.getId()) != null) {
            // A forced refresh skips the cache and resets the flag, so later loads use the cache
            // again.
            if (isForeRefresh) {
                isForeRefresh = false;
                requestArtist("", mArtistBean);
            } else {
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // The cached JSON holds a whole ArtistBean, and only its music list is used.
                    // Any parse failure falls through to the catch, which requests the data from
                    // the network instead.
                    ArtistBean artsitBean = gson.fromJson(SuperSp.getArtistCache(mArtistBean.getId()), new TypeToken<ArtistBean>() {
                    }.getType());
                    mMusicBeanList = artsitBean.getMusicList();

                    if (mMusicBeanList != null && mMusicBeanList.size() != 0) {
                        initView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestArtist("", mArtistBean);
                }
            }
        } else {
            requestArtist("", mArtistBean);
        }

    }

    /**
     * Every call in this activity passes an empty country code, which is handed on to the parser
     * unchanged. The refresh time is stamped before sending, so a failed request still starts the
     * 30 minute wait.
     */
    private void requestArtist(String country_code, ArtistBean musicBean) {
        mLastRefreshTime = System.currentTimeMillis();
        // A slash in the id is encoded because the id goes inside the query value and the Referer
        // path; for example "a/b" becomes "a%2Fb".
        String encoded_ID = musicBean.getId().replace("/", "%2F");
        // The request body has fixed client fields, language "zh-cn" and region "SG". The artist
        // appears only as entity_params_id inside the query string.
        String jsonBody = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\"," +
                "\"clientVersion\":\"0.2\"" +
                ",\"hl\":" + "\"zh-cn\"" + ",\"gl\":\"SG\"" + ",\"experimentIds\":null,\"theme" +
                "\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_insights_artist\",\"query\":\"perspective=ARTIST&entity_params_entity=ARTIST&entity_params_id=" + encoded_ID + "\"}";
        // The key parameter comes from Base64Util.setDecrypt of a stored string. The whole URL is
        // then passed through WebHosts.url.
        String api = WebHosts.url("https://charts.youtube.com/youtubei/v1/browse?alt=json&key=" + Base64Util.setDecrypt("QUl6YVN5Q3pFVzdKVUpkU3FsMC0yVjR0SFViNmxhWW00aUFFX2RN"));
        String referer = "https://charts.youtube.com/artist/" + encoded_ID;

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonBody);
        // The headers make the request look like a desktop browser on the charts artist page.
        Headers headers = new Headers.Builder()
                .add("Host", "charts.youtube.com")
                .add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0")
                .add("Referer", referer)
                .add("Content-Type", "application/json")
                .add("Cookie", "GPS=1; VISITOR_INFO1_LIVE=VISITOR_ID_PLACEHOLDER; YSC=YSC_PLACEHOLDER; PREF=f1=50000000; _ga=GA_PLACEHOLDER; _gid=GID_PLACEHOLDER; _gat=1")
                .build();
        // Each request builds its own OkHttpClient.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(api)
                .method("POST", requestBody)
                .headers(headers)
                .build();
        // enqueue runs the callbacks off the main thread, so every view change below goes through
        // runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> error());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read outside the try, so an IOException here is not turned into the
                // error text.
                String result = response.body().string();
                try {
                    // The status code is not checked: any body goes to the parser, and any
                    // exception it throws shows the error text. The list field is assigned on the
                    // network thread before initView runs on the UI thread.
                    mMusicBeanList = TopChartsUtil.parseArtistData(country_code, result, musicBean, getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initView();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            error();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the error text in place of the progress bar and stops the swipe spinner. The list's
     * visibility is left as it is.
     */
    private void error() {
        error.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Builds a new layout manager and adapter on every call, so a refresh replaces the whole list.
     * It also stops the swipe spinner and hides an earlier error text.
     */
    private void initView() {
        // initView clears the error and loading state whether the list came from the cache or the
        // network.
        mProgressbar.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        mSwipeLayout.setRefreshing(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewArtistListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);

        NewTopListAdapter adapter = new NewTopListAdapter(NewArtistListActivity.this, mMusicBeanList, 0,
                new ItemListener<MusicBean>() {
                    @Override
                    public void onItemClick(MusicBean item) {
                        // When the random check passes, an interstitial is shown before playback.
                        // getIfRemove picks Max when true and AdMob otherwise.
                        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                            if (SuperAdSp.INSTANCE.getIfRemove()) {
                                MaxInterstitialSingleton.Companion.getInstance(NewArtistListActivity.this, new EmptyMaxListener()).showInterstitialNow();
                            } else {
                                AdmobInterstitialSingleton.Companion.getInstance(NewArtistListActivity.this, new EmptyAdmobListener()).showInterstitialNow();
                            }
                        }
                        // The queue is cleared first, so it holds only this artist's list, with
                        // the tapped item as the current one.
                        QueueLab.getQueueLab().clearQueues();
                        QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, item);
                        YTService.start(NewArtistListActivity.this, item);
                    }

                    @Override
                    public void onFavoriteClick(boolean isFavorite, MusicBean musicBean) {
                        // When both download flags are on, this button starts a download and does
                        // not touch favorites.
                        SongActions.favoriteOrDownload(NewArtistListActivity.this, isFavorite, musicBean);
                    }

                    @Override
                    public void onMoreItemClick(MusicBean item) {
                        // The false flag is passed to the dialog factory unchanged, and the tag
                        // "dialog" is the fragment tag.
                        BottomMoreDialog.newInstance(item, false).show(getSupportFragmentManager(), "dialog");

                    }

                    @Override
                    public void onLoadingClick(LoadState loadState) {

                    }
                });
        mRvContent.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar navigation icon arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_save:
                // Saves the artist as a user folder. The artist id is the unique id, with type
                // "FOLDER_TYPE_YOUTUBE" and db type "artist". Any duplicate handling is left to
                // DBHelper.
                Folder folder = new Folder();
                folder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                folder.setFolder_name(mArtistBean.getTitle());
                folder.setThumbnail(mArtistBean.getThumbnail());
                folder.setUnique_id(mArtistBean.getId());
                folder.setDb_type("artist");
                DBHelper.createUserFolder(folder);
                break;
            case R.id.menu_shuffle:
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    // The shuffle reorders mMusicBeanList in place, so later actions that read
                    // this list see the new order. The first song after the shuffle starts
                    // playback.
                    Collections.shuffle(mMusicBeanList);
                    QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, mMusicBeanList.get(0));
                    YTService.start(this, mMusicBeanList.get(0));
                }
                break;
            case R.id.menu_play_all:
                // The size check keeps get(0) from running on an empty or unloaded list, in which
                // case nothing happens.
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, mMusicBeanList.get(0));
                    YTService.start(this, mMusicBeanList.get(0));
                }
                break;
            case R.id.menu_search:
                // Opens search with the artist's title as the query.
                SearchActivity.actionStart(this, mArtistBean.getTitle());
                break;
            default:
                // Unhandled items go to the superclass. Handled items fall through to return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The four handled items (save, shuffle, play all, search) come from this menu resource.
        getMenuInflater().inflate(R.menu.artist_menu, menu);
        return true;
    }


}
