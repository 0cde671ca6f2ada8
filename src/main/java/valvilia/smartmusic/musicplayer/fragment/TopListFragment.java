/*
 * Lists the tracks of one playlist in a paged RecyclerView and starts playback from them. loadData
 * picks a source: the bean's own track list, a date-ordered Firestore query when
 * LOAD_FROM_FIREBASE is set, or YouTube playlist JSON, fetched with Retrofit for the first page
 * and with a POST carrying a continuation token for later pages. The network paths append to
 * mDataList, set mCurrentPageToken to YConfig.NO_MORE_PAGE once the last page is seen, clear
 * isLoading and call initRecyclerView, which builds the LoadingAdapter once and afterwards only
 * refreshes it. Its scroll listener calls loadData again when the loading row becomes visible and
 * no request is in flight. YouTube failures go through handleError, which shows the retry row or
 * the error layout.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.LoadingAdapter;
import valvilia.smartmusic.musicplayer.adapter.holder.LoadingHolder;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.dialog.BottomMoreDialog;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.net.WebHosts;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.player.YTService;
import valvilia.smartmusic.musicplayer.retrofit.YConfig;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.TopListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Paging state such as mDataList, the page tokens and the Firestore cursor lives in fields of the
 * fragment instance, so it outlives a destroyed view while the fragment itself is kept.
 */
public class TopListFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the playlist bean and onCreate reads it back.
     */
    public static String ARGS_PLAYLIST_BEAN = "playlistbean";

    /**
     * Every loaded row in display order. The adapter receives this same list through setDataList,
     * and item clicks queue it for playback.
     */
    private ArrayList<MusicBean> mDataList = new ArrayList<>();
    /**
     * Only ever compared with YConfig.NO_MORE_PAGE: null or any other value means more pages may
     * follow, and NO_MORE_PAGE stops further requests and turns the footer into NO_RESULT.
     */
    public String mCurrentPageToken;
    /**
     * Used as the Firestore document id, as the first-page request parameter and inside the
     * graftUrl of the continuation request body.
     */
    private String mPlayListId = null;
    private PlaylistBean mPlaylistBean = null;
    RecyclerView mTopRecyclerView;
    ProgressBar mProgressBar;
    Button mBtnRetry;
    /**
     * Null until the first initRecyclerView call. onCreateView resets it so a recreated view gets
     * a fresh adapter.
     */
    private LoadingAdapter<MusicBean> mLoadingAdapter;

    /**
     * Wraps the bean as a Parcelable argument. loadData reads mPlaylistBean without a null check,
     * so the fragment needs arguments holding a bean, as built here.
     */
    public static TopListFragment newInstance(PlaylistBean playlistBean) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_PLAYLIST_BEAN, playlistBean);
        TopListFragment fragment = new TopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlaylistBean = getArguments().getParcelable(ARGS_PLAYLIST_BEAN);
            // The id is read again in loadData before the YouTube path runs, so this copy mainly
            // serves the Firestore query.
            mPlayListId = mPlaylistBean.getPlaylistId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgament_top, container, false);
        mTopRecyclerView = view.findViewById(R.id.top_recycler_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mNetworkErrorLl = view.findViewById(R.id.network_error_ll);
        // The spinner stays visible until initRecyclerView or handleError hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mBtnRetry = view.findViewById(R.id.btn_retry);
        // Retry hides the error layout, shows the spinner and runs loadData again.
        mBtnRetry.setOnClickListener(v -> onViewClicked());
        // The views must be bound before this call. On failure loadData can reach handleError
        // synchronously, and that touches mProgressBar and mNetworkErrorLl.
        // A recreated view (back stack, pager) gets its own adapter and scroll listener over the
        // rows already loaded.
        if (mLoadingAdapter != null) {
            // Clearing the adapter makes initRecyclerView take its creation branch and attach to
            // the RecyclerView that was just inflated, instead of only refreshing the old one.
            mLoadingAdapter = null;
            initRecyclerView();
        } else {
            // First creation of the view: nothing is loaded yet, so the first page is requested.
            loadData();
        }
        return view;
    }

    /**
     * Replaces the playback queue with the whole loaded list and starts the service on its first
     * track. An empty list does nothing.
     */
    public void playAllMusicOrder(){
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // Clearing first means the queue holds only this playlist.
        QueueLab.getQueueLab().clearQueues();
        List<MusicBean> tempList = mDataList.subList(0, mDataList.size());
        QueueLab.getQueueLab().addMusicListToQueue(tempList, tempList.get(0));
        YTService.start(getActivity(), tempList.get(0));
    }

    /**
     * Same as playAllMusicOrder, but the queue order is random and playback begins at whichever
     * track the shuffle put first.
     */
    public void playAllMusicShuffle() {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        QueueLab.getQueueLab().clearQueues();
        // A copy is shuffled, so mDataList and the rows shown from it keep their order.
        List<MusicBean> tempList = new ArrayList<MusicBean>(mDataList);
        Collections.shuffle(tempList);
        QueueLab.getQueueLab().addMusicListToQueue(tempList, tempList.get(0));
        YTService.start(getActivity(), tempList.get(0));
    }

    /**
     * On the first call builds the adapter, layout manager and scroll listener; later calls only
     * hand mDataList to the adapter again so new rows appear. Either way it then syncs the footer
     * with the end-of-paging state and hides the spinner.
     */
    private void initRecyclerView() {
        if (mLoadingAdapter == null) {
            mLoadingAdapter = new LoadingAdapter<>(getContext(), mTopRecyclerView, new ItemListener<MusicBean>() {
                @Override
                public void onItemClick(MusicBean bean) {
                    // When the random check passes, an interstitial is shown before playback. The
                    // track starts in both cases, since nothing below waits on the ad listener.
                    int ad = AdUtils.INSTANCE.getRandomBoolean(100) ? 1 : 0;
                    if (ad == 1) {
                        // getIfRemove decides which ad network's interstitial singleton is used:
                        // true picks the Max one, false the Admob one.
                        if (SuperAdSp.INSTANCE.getIfRemove()) {
                            MaxInterstitialSingleton maxInterstitialSingleton = MaxInterstitialSingleton.Companion.getInstance(
                                    getActivity(),
                                    new EmptyMaxListener()
                            );
                            maxInterstitialSingleton.showInterstitialNow();
                        }
                        else {
                            AdmobInterstitialSingleton admobInterstitialSingleton = AdmobInterstitialSingleton.Companion.getInstance(
                                    getActivity(),
                                    new EmptyAdmobListener()
                            );
                            admobInterstitialSingleton.showInterstitialNow();
                        }
                    }
                    // The whole loaded list is queued with the clicked bean as the current track,
                    // so playback can move on through the rest of the playlist.
                    QueueLab.getQueueLab().addMusicListToQueue(mDataList, bean);
                    YTService.start(getActivity(), bean);
                }

                @Override
                public void onLoadingClick(LoadState state) {
                    // Tapping the footer, for example after handleError set it to FAILED, marks it
                    // LOADING and requests the next page.
                    mLoadingAdapter.setLoadingSate(LoadState.LOADING);
                    loadData();
                }

                @Override
                public void onFavoriteClick(boolean isFavorite,MusicBean musicBean) {
                    // While downloads are enabled and working, this button starts a download and
                    // isFavorite is ignored.
                    SongActions.favoriteOrDownload(requireActivity(), isFavorite, musicBean);
                }

                @Override
                public void onMoreItemClick(MusicBean musicBean) {
                    BottomMoreDialog bottomMoreDialog = BottomMoreDialog.newInstance(musicBean, false);
                    bottomMoreDialog.show(getChildFragmentManager(), "dialog");
                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.card_song_list_item);
            mLoadingAdapter.setEnableAd(false, 0);
            mLoadingAdapter.setDataList(mDataList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (mTopRecyclerView != null) {
                mTopRecyclerView.setAdapter(mLoadingAdapter);
                mTopRecyclerView.setLayoutManager(linearLayoutManager);
                // Runs on every scroll event. It checks whether the last visible row is the
                // loading footer, and if so either fetches the next page or marks the list as
                // complete.
                mTopRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // The cast holds because the layout manager set just above is a
                        // LinearLayoutManager.
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int lastVisiblePosition = manager.findLastVisibleItemPosition();
                        RecyclerView.ViewHolder vh = mTopRecyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
                        // The isLoading check keeps a burst of scroll events from firing several
                        // requests for the same page.
                        if (vh instanceof LoadingHolder && !isLoading) {
                            if (!YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
                                loadData();
                            } else {
                                if (mLoadingAdapter != null) {
                                    if (mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                                        mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // Reuse branch: the adapter and scroll listener already exist, so only the data is
            // refreshed.
            mLoadingAdapter.setDataList(mDataList);
        }
        // Covers sources that reach the last page without a scroll, such as the bean's own list or
        // a short first page, so the footer shows NO_RESULT straight away.
        if (YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
            if (mLoadingAdapter != null) {
                if (mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                }
            }
        }
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }

    /**
     * True while a page request is in flight. It is cleared in the success paths of the Firestore
     * and YouTube callbacks and in handleError.
     */
    private boolean isLoading = false;

    /**
     * Entry point for every page request: from onCreateView, the retry button, the footer tap and
     * the scroll listener. It chooses the source and marks a request as in flight.
     */
    private void loadData() {
        // Users flagged by SuperSp.isFromFacebook always take the YouTube path.
        if (SuperSp.isFromFacebook(getActivity())) {
            LOAD_FROM_FIREBASE = false;
        }
        // A bean that carries its own tracks is shown without any network request and counts as a
        // single, final page; a later call shows the same tracks again, not twice.
        if (mPlaylistBean.getMusicBeanList() != null && mPlaylistBean.getMusicBeanList().size() != 0) {
            mDataList.clear();
            mDataList.addAll(mPlaylistBean.getMusicBeanList());
            mCurrentPageToken = YConfig.NO_MORE_PAGE;
            initRecyclerView();
            return;
        }
        // Once the last page is reached nothing is requested, and isLoading is left as it is.
        if (YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
            return;
        }
        isLoading = true;

        // Artist, search and base_top_data playlists always use the YouTube path, whatever
        // LOAD_FROM_FIREBASE held before.
        if (mPlaylistBean.getType().equals("artist"))
            LOAD_FROM_FIREBASE = false;
        if (mPlaylistBean.getType().equals("search") || mPlaylistBean.getType().equals("base_top_data"))
            LOAD_FROM_FIREBASE = false;

        if (LOAD_FROM_FIREBASE) {
            loadDataFromServer();
            return;
        }

        // Exceptions thrown while building or starting the request, before any callback, are
        // reported through handleError.
        try {
            mPlayListId = mPlaylistBean.getPlaylistId();
            loadDataFromYoutubeHTML();
        } catch (Exception e) {
            handleError();
        }
    }

    FirebaseFirestore mFirebaseFirestore;
    Query first, next;
    /**
     * Page size of the Firestore query. A page holding fewer documents than this is taken as the
     * last one.
     */
    private int QUERY_MAX = 50;
    private boolean LOAD_FROM_FIREBASE = false;

    /**
     * Fetches one page of the playlist's documents from Firestore, newest date first, appends them
     * to mDataList and advances the cursor kept in next. Only a successful task updates state.
     */
    private void loadDataFromServer() {
        if (mCurrentPageToken != null)
            if (mCurrentPageToken.equals(YConfig.NO_MORE_PAGE)) {
                return;
            }
        mFirebaseFirestore = FirebaseFirestore.getInstance();

        // The first-page query is rebuilt on every call, but once next exists it is used instead,
        // so this only matters for the first request.
        first = mFirebaseFirestore.collection("music_db_201905").document(mPlaylistBean.getType()).collection("playlist_list").document(mPlayListId).collection("video_list")
                .limit(QUERY_MAX)
                .orderBy("date", Query.Direction.DESCENDING);


        Query tempQuery = first;

        // continue after the last loaded document once a page has been fetched
        if (next != null) {
            tempQuery = next;
        }

        isLoading = true;

        tempQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    QuerySnapshot querySnapshot = task.getResult();
                    List<DocumentSnapshot> documentSnapshotList = querySnapshot.getDocuments();
                    // A page shorter than QUERY_MAX, empty ones included, ends paging; both blocks
                    // apply the same rule whether or not rows are already loaded. Example with 62
                    // documents: the first query returns 50 and paging continues; the next returns
                    // 12, below 50, so mCurrentPageToken becomes NO_MORE_PAGE. With exactly 100
                    // documents a third query returns 0 and ends paging.
                    if (mDataList.size() == 0) {
                        if (documentSnapshotList.size() == 0) {
                            mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        } else if (documentSnapshotList.size() < QUERY_MAX)
                            mCurrentPageToken = YConfig.NO_MORE_PAGE;
                    }

                    if (mDataList.size() != 0) {
                        if (documentSnapshotList.size() == 0 || documentSnapshotList.size() < QUERY_MAX) {
                            mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        }
                    }

                    // Each document is mapped onto MusicBean by field name and appended in query
                    // order.
                    for (DocumentSnapshot snapshot : documentSnapshotList) {
                        MusicBean musicBean =
                                snapshot.toObject(MusicBean.class);
                        mDataList.add(musicBean);
                    }

                    // The next query starts after the last document of this page under the same
                    // ordering. An empty page leaves next unchanged.
                    if (documentSnapshotList.size() > 0) {
                        DocumentSnapshot lastVisible = documentSnapshotList.get(documentSnapshotList.size() - 1);
                        next = mFirebaseFirestore.collection("music_db_201905")
                                .document(mPlaylistBean.getType()).collection("playlist_list").document(mPlayListId).collection("video_list")
                                .limit(QUERY_MAX).orderBy("date", Query.Direction.DESCENDING)
                                .startAfter(lastVisible);
                    }

                    // The UI is only touched while the fragment is still attached. A detached
                    // fragment keeps the appended rows for when its view is rebuilt.
                    if (isAdded()) {
                        if (mProgressBar != null)
                            mProgressBar.setVisibility(View.GONE);
                        isLoading = false;
                        initRecyclerView();
                    }
                }

            }
        });


    }

    LinearLayout mNetworkErrorLl;

    /**
     * Can be called from an OkHttp worker thread, so the UI work is posted to the activity's UI
     * thread, and it returns quietly when no activity is attached. The footer becomes FAILED so
     * that tapping it retries, and the full-screen error layout appears only when no row has been
     * loaded.
     */
    private void handleError() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    try {
                        isLoading = false;
                        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                        if (mLoadingAdapter != null)
                            mLoadingAdapter.setLoadingSate(LoadState.FAILED);
                        if (mDataList.size() == 0) {
                            if (mNetworkErrorLl != null)
                                mNetworkErrorLl.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Token for the next YouTube page, written by getDataList after each parsed page.
     */
    private String mContinuationToken;

    /**
     * An empty mContinuationToken means no continuation token is known yet, so the first page is
     * requested.
     */
    private void loadDataFromYoutubeHTML() {
        // Set here as well because the scroll listener and the footer reach this path only through
        // loadData, which has already set it. This keeps the flag true for either request.
        isLoading = true;
        if (TextUtils.isEmpty(mContinuationToken)) {
            getFirstPage();
        } else {
            getOtherPage();
        }
    }

    /**
     * Retrofit is built with the scalars converter so the response arrives as a raw String, and
     * the RxJava2 adapter runs the call on a new thread and delivers it on the main thread. The
     * JSON is walked down to the playlist's video array, which getDataList parses.
     */
    private void getFirstPage() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(WebHosts.url("https://www.youtube.com/"))
                .client(okHttpClient)
                .build();
        TopListService topPageService = retrofit.create(TopListService.class);
        topPageService.getFirstPage(mPlayListId, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s == null) return;
                        JSONObject object;
                        JSONArray jsonArray = null;
                        try {
                            object = new JSONObject(s);
                            // If any key on this path is missing, jsonArray stays null and nothing
                            // is added. mContinuationToken also stays empty, so the block below
                            // ends paging with whatever is already loaded.
                            jsonArray = object.getJSONObject("response").getJSONObject("contents").getJSONObject("twoColumnBrowseResultsRenderer").getJSONArray("tabs").getJSONObject(0).getJSONObject("tabRenderer").getJSONObject("content").getJSONObject("sectionListRenderer").getJSONArray("contents").getJSONObject(0).getJSONObject("itemSectionRenderer").getJSONArray("contents").getJSONObject(0).getJSONObject("playlistVideoListRenderer").getJSONArray("contents");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // getDataList fills mDataList and also sets mContinuationToken from the
                        // array's last element.
                        if (jsonArray != null) {
                            try {
                                getDataList(jsonArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Because of observeOn, this already runs on the main thread, where
                        // runOnUiThread runs the block at once.
                        if (isAdded()) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProgressBar != null)
                                            mProgressBar.setVisibility(View.GONE);
                                        isLoading = false;
                                        // Both branches set the same result: an empty
                                        // mContinuationToken ends paging, whatever the list size.
                                        if (mDataList.size() == 0) {
                                            if (TextUtils.isEmpty(mContinuationToken)) {
                                                mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                            }
                                        }
                                        if (mDataList.size() != 0) {
                                            if (TextUtils.isEmpty(mContinuationToken)) {
                                                mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                            }
                                        }
                                        initRecyclerView();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors from the first-page call end up in handleError.
                        Log.e("tag", e.toString());
                        handleError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the next page by POSTing the continuation token to the browse endpoint. mPlayListId
     * and mContinuationToken are pasted into the JSON text unescaped, so they must not contain
     * quotes or backslashes.
     */
    private void getOtherPage() {
        // Fixed client context for the browse endpoint. Only mPlayListId, placed in graftUrl, and
        // the continuation token vary between requests.
        final String json = "{\"context\":{\"client\":{\"hl\":\"zh-CN\",\"gl\":\"JP\",\"visitorData\":\"CgtsRG0yZVRobFFiTSiHn5n9BQ%3D%3D\",\"userAgent\":\"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.183 Safari/537.36,gzip(gfe)\",\"clientName\":\"WEB\",\"clientVersion\":\"2.20250605.01.01\",\"osName\":\"Windows\",\"osVersion\":\"10.0\",\"browserName\":\"Chrome\",\"browserVersion\":\"86.0.4240.183\",\"screenWidthPoints\":742,\"screenHeightPoints\":686,\"screenPixelDensity\":1,\"screenDensityFloat\":1,\"utcOffsetMinutes\":480,\"userInterfaceTheme\":\"USER_INTERFACE_THEME_LIGHT\",\"connectionType\":\"CONN_CELLULAR_3G\",\"mainAppWebInfo\":{\"graftUrl\":\"https://www.youtube.com/playlist?list=" + mPlayListId + "\"},\"timeZone\":\"Asia/Shanghai\"},\"request\":{\"sessionId\":\"6892216758633806859\",\"internalExperimentFlags\":[],\"consistencyTokenJars\":[]},\"user\":{},\"clientScreenNonce\":\"MC4yODA1NTI4NTk1MDAzMzYxNQ..\",\"clickTracking\":{\"clickTrackingParams\":\"CDAQ7zsYACITCKXas5j37-wCFUNliwodG6IB2A==\"},\"adSignalsInfo\":{\"params\":[{\"key\":\"dt\",\"value\":\"1604734860074\"},{\"key\":\"flash\",\"value\":\"0\"},{\"key\":\"frm\",\"value\":\"0\"},{\"key\":\"u_tz\",\"value\":\"480\"},{\"key\":\"u_his\",\"value\":\"7\"},{\"key\":\"u_java\",\"value\":\"false\"},{\"key\":\"u_h\",\"value\":\"1080\"},{\"key\":\"u_w\",\"value\":\"1920\"},{\"key\":\"u_ah\",\"value\":\"1040\"},{\"key\":\"u_aw\",\"value\":\"1920\"},{\"key\":\"u_cd\",\"value\":\"24\"},{\"key\":\"u_nplug\",\"value\":\"3\"},{\"key\":\"u_nmime\",\"value\":\"4\"},{\"key\":\"bc\",\"value\":\"31\"},{\"key\":\"bih\",\"value\":\"686\"},{\"key\":\"biw\",\"value\":\"725\"},{\"key\":\"brdim\",\"value\":\"295,51,295,51,1920,0,1634,806,742,686\"},{\"key\":\"vis\",\"value\":\"1\"},{\"key\":\"wgl\",\"value\":\"true\"},{\"key\":\"ca_type\",\"value\":\"image\"}]}},\"continuation\":\"" + mContinuationToken + "\"}";
        // The API key comes from SuperSp, and the URL passes through WebHosts.url as the
        // first-page base URL does.
        final String url = WebHosts.url("https://www.youtube.com/youtubei/v1/browse?key=" + SuperSp.getYoutubeApiKey(getActivity()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Headers headers = new Headers.Builder()
                .add("X-YouTube-Client-Name", "1")
                .add("X-YouTube-Client-Version", "2.20200214.04.00")
                .add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0")
                .add("Connection", "Keep-Alive")
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).method("POST", body).headers(headers).build();
        // enqueue delivers the callback on an OkHttp worker thread, so the parsing below runs
        // there and the UI work is posted to the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("otherPageRequest", " onFailure : " + e.toString());
                handleError();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in result.
                final String result = response.body().string();
                if (result == null || result.isEmpty()) return;
                JSONArray jsonArray = null;
                JSONObject itemLis = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The new rows sit under
                    // onResponseReceivedActions[0].appendContinuationItemsAction.continuationItems.
                    // If that path is missing, items stays null and nothing is appended.
                    jsonArray = jsonObject.getJSONArray("onResponseReceivedActions");
                    itemLis = jsonArray.getJSONObject(0).getJSONObject("appendContinuationItemsAction");
                } catch (JSONException e) {
                    Log.e("otherPageRequest", " JSONException : " + e.toString());
                    e.printStackTrace();
                }
                final JSONObject items = itemLis;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appended here on the UI thread, where the adapter and the scroll
                                // listener read mDataList and the token.
                                if (items != null) {
                                    try {
                                        JSONArray continuationItems = items.getJSONArray("continuationItems");
                                        getDataList(continuationItems);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                                isLoading = false;
                                // Same end-of-paging rule as in getFirstPage: an empty
                                // mContinuationToken after parsing sets NO_MORE_PAGE.
                                if (mDataList.size() == 0) {
                                    if (TextUtils.isEmpty(mContinuationToken)) {
                                        mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                    }
                                }
                                if (mDataList.size() != 0) {
                                    if (TextUtils.isEmpty(mContinuationToken)) {
                                        mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                    }
                                }
                                initRecyclerView();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Appends parsed videos to mDataList and returns that same list. mContinuationToken is
     * overwritten for every element, so after the loop it holds a token only if the last element
     * is a continuation item. Otherwise it is null and paging ends. Example: 100 videos followed by
     * a continuation entry leave a token. 37 videos alone leave null.
     */
    private List<MusicBean> getDataList(JSONArray jsonArray) {
        // Elements are processed in order, so the rows keep the playlist's order.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                mContinuationToken = jsonArray.getJSONObject(i)
                        .getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint")
                        .getJSONObject("continuationCommand")
                        .getString("token");
            } catch (Exception e) {
                mContinuationToken = null;
            }
            JSONObject jsonObject = null;
            try {
                // Elements without a playlistVideoRenderer, such as the trailing continuation
                // entry, are skipped after their token has been read.
                jsonObject = jsonArray.getJSONObject(i).getJSONObject("playlistVideoRenderer");
            } catch (Exception e) {
                continue;
            }
            String videoId;
            try {
                // videoId is the only required field. Without it the element is dropped, while any
                // of the other fields may end up null.
                videoId = jsonObject.getString("videoId");
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            String thumbnailUrl = null;
            try {
                JSONArray thumbnailsJsonArray = jsonObject.getJSONObject("thumbnail").getJSONArray("thumbnails");
                // The last entry of the thumbnails array is the one used.
                JSONObject thumbnailsItem = thumbnailsJsonArray.getJSONObject(thumbnailsJsonArray.length() - 1);
                thumbnailUrl = thumbnailsItem.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String title = null;
            try {
                // Titles come either as simpleText or as a runs array. The first run's text is the
                // fallback, and the title is null if both are missing.
                title = jsonObject.getJSONObject("title").getString("simpleText");
            } catch (JSONException e) {
                Log.e("getdata", " title error" + e.toString());
                e.printStackTrace();
                try {
                    title = jsonObject.getJSONObject("title").getJSONArray("runs").getJSONObject(0).getString("text");
                } catch (JSONException e1) {
                    Log.e("getdata", " run error" + e.toString());
                    e1.printStackTrace();
                }
            }
            String channelTitle = null;
            try {
                // The channel name is the first run of shortBylineText.
                channelTitle = jsonObject.getJSONObject("shortBylineText").getJSONArray("runs").getJSONObject(0).getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String duration = null;
            try {
                // The duration is kept as the display text given by lengthText, not converted to a
                // number.
                duration = jsonObject.getJSONObject("lengthText").getString("simpleText");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MusicBean musicBean = new MusicBean();
            musicBean.setTitle(title);
            musicBean.setChannelTitle(channelTitle);
            musicBean.setDuration(duration);
            musicBean.setThumbnails(thumbnailUrl);
            musicBean.setVideoId(videoId);
            mDataList.add(musicBean);
        }
        return mDataList;
    }


    /**
     * Handler for the retry button. It clears the error layout and shows the spinner before
     * loadData so the user sees the new attempt.
     */
    public void onViewClicked() {
        mNetworkErrorLl.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    public void saveToMyMusic() {

    }
}
