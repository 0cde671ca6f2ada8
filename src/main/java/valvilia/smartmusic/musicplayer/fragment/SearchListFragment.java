/*
 * Loads YouTube Data API search results for the query in the arguments, one page of up to 20 at a
 * time, into a list that only grows. onCreateView asks for the first page, and the scroll listener
 * asks for the next whenever the footer comes into view. mLoading and mEnd keep requests to one at
 * a time and stop them after the last page. Subclasses name the result type and parse an answer
 * body, handing its next-page token to setNextPageToken, where a null token marks the last page.
 * Answers reach the list and the footer only through done, which posts to the main thread.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.LoadingAdapter;
import valvilia.smartmusic.musicplayer.adapter.holder.LoadingHolder;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.net.WebHosts;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One tab of search results from YouTube's data API (search of one type), page by page as the
 * list's end comes into view; a failed page can be retried from the footer.
 */
public abstract class SearchListFragment<T> extends Fragment implements ItemListener<T> {
    protected static final String ARG_QUERY = "query";
    protected final List<T> mDataList = new ArrayList<>();
    private LoadingAdapter<T> mAdapter;
    private ProgressBar mProgressBar;
    /**
     * Token of the next page to ask for. It is null both before the first page and after the last.
     */
    private String mNextPageToken;
    /**
     * True from sending a request until done runs for it.
     */
    private boolean mLoading;
    private boolean mEnd;

    /** The API's type: video or playlist. */
    protected abstract String type();

    /** The items of one answer page; the page's next token goes to setNextPageToken. */
    protected abstract List<T> parse(String body) throws Exception;

    protected void setNextPageToken(String token) {
        mNextPageToken = token;
    }

    protected static Bundle args(String query) {
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searc_result, container, false);
        mProgressBar = view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        mAdapter = new LoadingAdapter<>(getContext(), recyclerView, this);
        mAdapter.setItemLayoutId(R.layout.card_song_list_item);
        mAdapter.setDataList(mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The footer row is the LoadingHolder, so its coming into view triggers the next
                // page. loadPage ignores repeats while a request is in flight.
                if (rv.findViewHolderForAdapterPosition(manager.findLastVisibleItemPosition()) instanceof LoadingHolder) {
                    loadPage();
                }
            }
        });
        loadPage();
        return view;
    }

    private void loadPage() {
        if (mLoading || mEnd) return;
        mLoading = true;
        Uri.Builder url = Uri.parse("https://www.googleapis.com/youtube/v3/search").buildUpon()
                .appendQueryParameter("part", "snippet")
                .appendQueryParameter("type", type())
                .appendQueryParameter("maxResults", "20")
                .appendQueryParameter("q", requireArguments().getString(ARG_QUERY))
                .appendQueryParameter("key", SuperSp.getYoutubeApiKey(requireContext()));
        // Without a token the API returns the first page.
        if (mNextPageToken != null) url.appendQueryParameter("pageToken", mNextPageToken);
        Utils.sendOkHttpRequest(WebHosts.url(url.build().toString()), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure leaves mNextPageToken as it was and shows the failed footer.
                done(null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                List<T> page = null;
                try (Response r = response) {
                    // Cleared before parsing, so an exception or a non-2xx answer leaves no token.
                    // A page is followed only when parse stored one.
                    mNextPageToken = null;
                    // Any exception from parse or from a missing body is caught below and turns
                    // the whole page into a failure.
                    if (r.isSuccessful()) page = parse(r.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                done(page);
            }
        });
    }

    /** On the main thread: a null page is a failure. */
    private void done(List<T> page) {
        // A fragment already detached from its activity drops the answer.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            // Checked again on the main thread, because the fragment may be removed between the
            // post and the run.
            if (!isAdded()) return;
            mLoading = false;
            mProgressBar.setVisibility(View.GONE);
            if (page == null) {
                mAdapter.setLoadingSate(LoadState.FAILED);
                return;
            }
            mDataList.addAll(page);
            // Example: a page with a token keeps mEnd false and the footer LOADING. A page without
            // one sets mEnd, shows NO_RESULT and stops all further requests.
            mEnd = mNextPageToken == null;
            mAdapter.setDataList(mDataList);
            mAdapter.setLoadingSate(mEnd ? LoadState.NO_RESULT : LoadState.LOADING);
        });
    }

    @Override
    public void onLoadingClick(LoadState state) {
        // A tap on the footer, as after FAILED, shows LOADING and asks again.
        mAdapter.setLoadingSate(LoadState.LOADING);
        loadPage();
    }

    @Override
    public void onMoreItemClick(T item) {
    }

    @Override
    public void onFavoriteClick(boolean isFavorite, T item) {
    }
}
