/*
 * Lists a channel's playlists from the YouTube Data API in a RecyclerView, loading page after page
 * as the user scrolls. onCreateView resets state, builds a Retrofit service and asks for the first
 * page through loadAllResult and reqPlaylistByChannel. Each response is mapped on an IO thread,
 * where its next-page token is stored. The mapped items are appended to mDataList on the main
 * thread. initRecyclerView creates the adapter and scroll listener once, then only refreshes them.
 * The scroll listener requests the next page when the loading row comes into view, using the
 * shared state mDataList, mCurrentPageToken, isLoading and mDisposable.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.LoadingAdapter;
import valvilia.smartmusic.musicplayer.adapter.holder.LoadingHolder;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.home.HomePlaylist;
import valvilia.smartmusic.musicplayer.module.ChannelPlaylistModule;
import valvilia.smartmusic.musicplayer.net.WebHosts;
import valvilia.smartmusic.musicplayer.retrofit.YConfig;
import valvilia.smartmusic.musicplayer.retrofit.YService;
import valvilia.smartmusic.musicplayer.retrofit.YUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchResultForChannel extends Fragment {


    private static final String ARG_CHANNEL_ID = "ARG_CHANNEL_ID";
    private List<HomePlaylist> mDataList;
    RecyclerView mRvContent;
    String mChannelId;
    ProgressBar mProgressBar;
    LoadingAdapter mLoadingAdapter;
    /**
     * An empty string asks for the first page; YConfig.NO_MORE_PAGE marks that the last page has
     * arrived.
     */
    private String mCurrentPageToken;
    private boolean isLoading;
    /**
     * Holds only the newest request's subscription; each request overwrites it.
     */
    private Disposable mDisposable;

    YService mYService;
    Retrofit retrofit;

    public static SearchResultForChannel newInstance(String channelId) {
        SearchResultForChannel fragment = new SearchResultForChannel();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initialising here keeps mDataList non-null before onCreateView clears it.
     */
    public SearchResultForChannel() {
        // Required empty public constructor
        mCurrentPageToken = "";
        mDataList = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null when no arguments were given; loadAllResult later overwrites it with the same
            // id.
            mChannelId = getArguments().getString(ARG_CHANNEL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_searc_result, container, false);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mRvContent = view.findViewById(R.id.rv_content);


        // The view can be recreated on the same instance, so earlier results, the page token and
        // the old view's adapter are dropped before the first request.
        mDataList.clear();
        mCurrentPageToken = "";
        mLoadingAdapter = null;
        // A new Retrofit client and service are built each time the view is created, with the API
        // base URL passed through WebHosts.url.
        retrofit = new Retrofit.Builder()
                .baseUrl(WebHosts.url("https://www.googleapis.com/youtube/v3/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYService = retrofit.create(YService.class);

        loadAllResult(mChannelId);
        return view;
    }

    @Override
    public void onDestroyView() {
        // A request in flight would fill the destroyed view; onCreateView asks again.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroyView();
    }

    public void loadAllResult(String channelId) {
        // Stored so the scroll listener can request later pages for the same channel.
        mChannelId = channelId;
        // Stays true until a page arrives or fails, so repeated scroll callbacks don't send the
        // same request twice.
        isLoading = true;


        // Sends an empty token on the first call; after that it sends the token the previous
        // response stored.
        reqPlaylistByChannel(channelId, mCurrentPageToken);

    }

    void reqPlaylistByChannel(String channelId, String pageToken) {
        mYService.listChannelPlaylist("playlists",
                YConfig.getChannelPlaylistOptionMap(channelId, pageToken))
                .subscribeOn(Schedulers.io())
                .map(new Function<ChannelPlaylistModule, List<HomePlaylist>>() {
                    @Override
                    public List<HomePlaylist> apply(ChannelPlaylistModule channelPlaylistModule) throws Exception {
                        // Runs on the IO thread, because map comes after subscribeOn and before
                        // observeOn, yet the scroll listener reads this token on the main thread.
                        mCurrentPageToken = channelPlaylistModule.getNextPageToken();
                        // A missing token means no further page. For example, a last response with
                        // nextPageToken null stores NO_MORE_PAGE, so the next time the loading row
                        // appears the listener sets NO_RESULT instead of requesting again.
                        if (mCurrentPageToken == null) mCurrentPageToken = YConfig.NO_MORE_PAGE;

                        return YUtils.convertToHomePlaylist(channelPlaylistModule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomePlaylist>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel this request.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<HomePlaylist> homePlaylists) {
                        // Appends rather than replaces, so pages accumulate: a first page of 20
                        // and a second of 20 give 40 items.
                        mDataList.addAll(homePlaylists);

                        // Cleared before initRecyclerView, so a scroll event fired by the
                        // refreshed list may already start the next page.
                        isLoading = false;
                        initRecyclerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //Loading failed prompt
                        isLoading = false;
                        // The token is left unchanged, so a later scroll that shows the loading
                        // row asks for the same page again.
                        loadingErrorPrompt(e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("SearchPlaylist", "onComplete: ");
                    }
                });
    }

    private void initRecyclerView() {
        // The adapter, layout manager and scroll listener are set up once per view. Later pages
        // only refresh the data list.
        if (mLoadingAdapter == null) {
            mLoadingAdapter = new LoadingAdapter<>(getContext(), mRvContent, new ItemListener<HomePlaylist>() {
                @Override
                public void onItemClick(HomePlaylist item) {

                }

                @Override
                public void onMoreItemClick(HomePlaylist item) {

                }

                @Override
                public void onFavoriteClick(boolean isFavorite, HomePlaylist item) {

                }

                @Override
                public void onLoadingClick(LoadState state) {

                }
            });

            mLoadingAdapter.setItemLayoutId(R.layout.playlist_item_playlist);
            // Later pages pass the same mDataList object to setDataList again, after new items
            // have been appended to it.
            mLoadingAdapter.setDataList(mDataList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            // If the view is missing, the adapter is still created but never attached, and later
            // pages only call setDataList on it.
            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(linearLayoutManager);
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // The cast holds because a LinearLayoutManager is set on this list just
                        // above.
                        int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        // A LoadingHolder at the last visible position means the user has scrolled
                        // to the loading row.
                        if (mRvContent.findViewHolderForAdapterPosition(lastVisiblePosition) instanceof LoadingHolder) {

                            // When a request is already running, the event is ignored, so one
                            // visible loading row does not start several requests.
                            if (isLoading == false) {
                                if (!YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
                                    loadAllResult(mChannelId);
                                } else {
                                    // Reached only after a response without a next token has
                                    // stored NO_MORE_PAGE.
                                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                }
                            }
                        }
                    }
                });
            }

        } else {
            if (mLoadingAdapter != null) {
                mLoadingAdapter.setDataList(mDataList);
            }
        }
        // The progress bar is hidden on every successful page; error handling hides it separately.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * When the fragment has no activity nothing is shown. The Runnable runs right away when
     * already on the UI thread, as it is from onError, and any exception from showing the prompt
     * is printed rather than thrown.
     */
    private void loadingErrorPrompt(Throwable e) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Snackbar.make(mRvContent, R.string.network_failed, Snackbar.LENGTH_SHORT).show();
                        if (mLoadingAdapter != null) {
                            mLoadingAdapter.setLoadingSate(LoadState.FAILED);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }
}
