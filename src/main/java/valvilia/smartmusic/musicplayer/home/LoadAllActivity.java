/*
 * Shows a two-column grid of HomePlaylist items passed in through the intent, and pages in more
 * from Firestore as the user scrolls. onCreate reads the starting list and title, sets up the
 * toolbar, adapter and grid, and installs a scroll listener. When the loading footer becomes the
 * last visible row, the listener calls loadData. loadData asks for the next ten documents ordered
 * by rank after the last item's rank and appends them. isLoading and hasResult, shared by the
 * listener and the query callback, keep one query running at a time and stop paging once a short
 * page arrives.
 */
package valvilia.smartmusic.musicplayer.home;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.LoadingAdapter;
import valvilia.smartmusic.musicplayer.adapter.holder.LoadingHolder;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;

public class LoadAllActivity extends BaseActivity {
    private static String PARAM_PLAYLIST_LIST = "PLAY_LIST";
    private static String PARAM_TITLE = "BAR_TITLE";
    RecyclerView mRecyclerView;
    Toolbar mToolBar;
    LoadingAdapter mLoadingAdapter;
    String mTitle;
    /**
     * True from the start of loadData until its query completes, so scroll events during a request
     * do not start a second one.
     */
    boolean isLoading = false;
    /**
     * Cleared once a page returns fewer than ten documents; after that the footer only shows
     * NO_RESULT.
     */
    boolean hasResult = true;

    private ArrayList mDataList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_all_playlist);
        setRootPadding();
        mToolBar = findViewById(R.id.tool_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Replaces the empty list created above with the list from the PLAY_LIST intent extra. The
        // adapter, the span lookup and paging all share this one list.
        mDataList = getIntent().getParcelableArrayListExtra(PARAM_PLAYLIST_LIST);

        mTitle = getIntent().getStringExtra(PARAM_TITLE);

        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(mTitle);

        // A title containing "Activities" selects home_grid_new_item for each cell, and any other
        // title selects home_grid_item. mTitle is also the Firestore document name used by
        // loadData.
        int id = mTitle.contains("Activities") ? R.layout.home_grid_new_item : R.layout.home_grid_item;
        (mLoadingAdapter = new LoadingAdapter<>(this, mRecyclerView, new ItemListener<HomePlaylist>() {
            @Override
            public void onLoadingClick(LoadState state) {

            }

            @Override
            public void onFavoriteClick(boolean isLiked, HomePlaylist homePlaylist) {

            }

            @Override
            public void onItemClick(HomePlaylist homePlaylist) {

            }

            @Override
            public void onMoreItemClick(HomePlaylist homePlaylist) {

            }
        })).setItemLayoutId(id);


        mLoadingAdapter.setDataList(mDataList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The loading footer spans the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mDataList.size() is read on every call, so the footer position moves as pages
                // are added. With 6 items, positions 0 to 5 take one column each and position 6
                // takes both.
                return position==mDataList.size() ? 2:1;
            }
        });
        mRecyclerView.setAdapter(mLoadingAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.home_item_margin), true));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findLastVisibleItemPosition();
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                // Paging reacts only when the footer holder is bound at the last visible position;
                // ordinary cells are ignored.
                if (holder instanceof LoadingHolder) {
                    if (!isLoading) {
                        if(hasResult)
                        {
                            loadData();
                        }
                        else if(mLoadingAdapter.getLoadingSate()!=LoadState.NO_RESULT)
                        {
                            mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                        }
                    }
                }
            }
        });

    }

    private void loadData()
    {
        isLoading=true;
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        if(firebaseFirestore==null) return;
        // With an empty list the query starts after rank 1. Otherwise it starts after the rank of
        // the last item, so a last rank of 20 asks for ranks above 20.
        Integer mRank=1;
        if(mDataList!=null&&mDataList.size()!=0)
        {
            mRank=((HomePlaylist)mDataList.get(mDataList.size()-1)).getRank();
        }
        // Fetches at most ten documents, ordered by rank, strictly after mRank.
        firebaseFirestore.collection("null").document(mTitle).collection("null").limit(10).orderBy("rank").startAfter(mRank).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {

                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // A page of fewer than ten, for example 7, marks the end: hasResult
                            // becomes false and the footer switches to NO_RESULT. Those 7
                            // documents are still appended below.
                            if(task.getResult().getDocuments().size()<10)
                            {
                                hasResult=false;
                                if(mLoadingAdapter.getLoadingSate()!=LoadState.NO_RESULT)
                                {
                                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                }
                            }
                            for (DocumentSnapshot document : task.getResult()) {
                                HomePlaylist homePlaylist = document.toObject(HomePlaylist.class);

                                mDataList.add(homePlaylist);
                            }
                            mLoadingAdapter.setDataList(mDataList);
                            mLoadingAdapter.notifyDataSetChanged();
                        } else {
                            Log.d("LoadAllActivity", "Error getting documents: " + task.getException());
                        }
                        // Reset on both success and failure, so after a failed request the next
                        // scroll that shows the footer can query again.
                        isLoading=false;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // The up arrow finishes the activity, and the event is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
