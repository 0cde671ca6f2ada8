/*
 * Shows one genre's playlists as a paged two-column grid and opens a tapped playlist in
 * TopListActivity. The genre arrives as a PlaylistBean intent extra. loadData reads the genre's
 * Firestore subcollection six documents at a time, newest update_date first. Each page is appended
 * to mPlaylistBeanList, and a startAfter cursor query is saved in nextGroup for the next call. The
 * adapter adds a footer cell after the items, and scrolling it into view calls loadData again
 * unless a query is in flight (isLoading) or mCurrentPageToken says the end was reached. A failed
 * query or an empty first page shows the retry panel, whose button calls loadData again.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GenresLoadActivity extends BaseActivity {

    Toolbar mToolBar;

    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    Button mBtnRetry;
    LinearLayout mNetworkErrorLl;
    /**
     * Page size for every query; a page shorter than this after the first one ends paging.
     */
    public final int QUERY_MAX = 6;
    private FirebaseStorage storage;
    private StorageReference storageRef;

    /**
     * Intent extra key for the genre; its title fills the toolbar and its id picks the Firestore
     * subcollection, so onCreate needs it present.
     */
    private static String ARG_PLAYLIST = "ARG_HOME_PLAYLIST";
    private PlaylistBean mPlaylistBean;

    /**
     * Every loaded playlist in query order: adapter position i shows element i, and position
     * size() is the footer.
     */
    private List<PlaylistBean> mPlaylistBeanList = new ArrayList<>();

    /**
     * Set before each query and cleared after a successful page is shown; onScrolled starts no new
     * query while it is true.
     */
    private boolean isLoading = false;

    public String PAGE_TOKEN_END = "end";
    /**
     * Null until a short or empty later page arrives, then equal to PAGE_TOKEN_END, after which
     * loadData returns at once.
     */
    public String mCurrentPageToken;


    /**
     * firstGroup is rebuilt on every call; nextGroup, once set, replaces it and resumes after the
     * last document of the latest non-empty page.
     */
    Query firstGroup, nextGroup;

    DiscoverAdapter mDiscoverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_light_all);

        setRootPadding();
        mProgressBar = findViewById(R.id.progress_bar);
        mToolBar = findViewById(R.id.tool_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnRetry = findViewById(R.id.btn_retry);
        mNetworkErrorLl = findViewById(R.id.network_error_ll);

        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();

        mPlaylistBean = getIntent().getParcelableExtra(ARG_PLAYLIST);

        setSupportActionBar(mToolBar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(mPlaylistBean.getTitle());

        // GridLayoutManager is a LinearLayoutManager, so this variable type and the cast in
        // onScrolled both hold while the grid has two columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Loads the first page; the retry button repeats the same call.
        loadData();
        mBtnRetry.setOnClickListener(v -> onViewClicked());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Used when a query fails or the very first page is empty; hides the spinner so only the retry
     * panel shows.
     */
    private void handleError(){
        mNetworkErrorLl.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }


    /**
     * Retry handler: hides the error panel, shows the spinner again and re-runs loadData with the
     * current cursor.
     */
    public void onViewClicked(){
        mNetworkErrorLl.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }


    /**
     * Fetches one page and either appends it and refreshes the grid or shows the error panel.
     */
    private void loadData() {
        if (mCurrentPageToken != null && mCurrentPageToken.equals(PAGE_TOKEN_END)) {
            return;
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Path: genres document, then this genre's playlist document, then its playlist
        // subcollection.
        firstGroup = db.collection("music_db_201911").document("genres").collection("playlist").document(mPlaylistBean.getId()).collection("playlist")
                .limit(QUERY_MAX)
                .orderBy("update_date", Query.Direction.DESCENDING);
        Query finalGroup = firstGroup;
        if (nextGroup != null) {
            finalGroup = nextGroup;
        }
        isLoading = true;
        finalGroup.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {

            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    QuerySnapshot querySnapshot = task.getResult();
                    List<DocumentSnapshot> documentSnapshots = querySnapshot.getDocuments();
                    // A short page after the first one means there is nothing more to fetch
                    if (mPlaylistBeanList.size() != 0 && (documentSnapshots.size() == 0 || documentSnapshots.size() < QUERY_MAX)) {
                        // Example: with 6 playlists loaded, a page of 4 sets the end token here;
                        // those 4 are still appended below.
                        mCurrentPageToken = PAGE_TOKEN_END;
                        if (!isFinishing() && mDiscoverAdapter != null) {
                            mDiscoverAdapter.setAllDataLoad();
                        }
                    }
                    // Only a first page with no documents reaches this. A genre with no playlists
                    // shows the retry panel, not an empty grid.
                    if (mPlaylistBeanList.size() == 0 && documentSnapshots.size() == 0 && !PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                        handleError();
                        return;
                    }

                    // Each document is mapped onto PlaylistBean fields and appended after the
                    // earlier pages.
                    for (DocumentSnapshot documentSnapshot : documentSnapshots) {
                        PlaylistBean tPlaylist = documentSnapshot.toObject(PlaylistBean.class);
                        mPlaylistBeanList.add(tPlaylist);
                    }
                    // The cursor moves only on a non-empty page; an empty page leaves nextGroup
                    // pointing after the last known document.
                    if (documentSnapshots.size() > 0) {
                        DocumentSnapshot lastVisible = documentSnapshots.get(documentSnapshots.size() - 1);
                        nextGroup = db.collection("music_db_201911").document("genres").collection("playlist").document(mPlaylistBean.getId()).collection("playlist")
                                .limit(QUERY_MAX)
                                .orderBy("update_date", Query.Direction.DESCENDING)
                                .startAfter(lastVisible);
                    }
                    if (!isFinishing()) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        isLoading = false;
                        // The first successful page creates the adapter; later pages only refresh
                        // it.
                        initRecyclerView();
                    }
                } else {
                    handleError();
                }
            }
        });
    }


    /**
     * Attaches the adapter, spacing decoration and scroll listener once, on the first call; later
     * calls only refresh the rows. Example: a first page of 3 does not set the end token, because
     * the list was empty at that check. The footer at position 3 then triggers a query from the
     * cursor, and 0 results set the end token and hide the footer spinner.
     */
    private void initRecyclerView() {
        if (mDiscoverAdapter == null) {
            mDiscoverAdapter = new DiscoverAdapter();
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.home_item_margin_new), true));

            mRecyclerView.setAdapter(mDiscoverAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // The footer became visible: fetch the next page
                    if (lastItemPosition == (mPlaylistBeanList.size())) {
                        // onScrolled fires many times while the footer stays visible; this check
                        // keeps those calls from starting parallel queries for the same cursor.
                        if (!isLoading) {
                            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                                loadData();
                            } else {
                                // The end was reached but the footer has not been switched yet, so
                                // switch it once to hide its spinner.
                                if (!mDiscoverAdapter.getAllDataLoad()) {
                                    mDiscoverAdapter.setAllDataLoad();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Once the end is reached, setAllDataLoad has already refreshed every row. A page adds
            // up to QUERY_MAX rows, so this branch reports the whole list changed.
            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                mDiscoverAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Item list of mPlaylistBeanList.size() playlist cells plus one footer cell; allDataLoad
     * decides whether the footer shows a spinner.
     */
    private class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int NORMAL_TYPE = 1;
        private int LOADING_TYPE = 2;
        private boolean allDataLoad = false;

        @Override
        public int getItemViewType(int position) {
            // The footer sits just after the last playlist, so its position equals the list size.
            if (position == mPlaylistBeanList.size()) {
                return LOADING_TYPE;
            }
            return NORMAL_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NORMAL_TYPE){
                View v = LayoutInflater.from(GenresLoadActivity.this).inflate(R.layout.new_genres_playlist, parent, false);
                return new GenresHolder(v);
            } else{
                View v = LayoutInflater.from(GenresLoadActivity.this).inflate(R.layout.list_load_more, parent, false);
                return new LoadViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GenresHolder) {
                ((GenresHolder) holder).bindAlbumData(position);
            } else if (holder instanceof LoadViewHolder) {
                ((LoadViewHolder) holder).bindData(allDataLoad);
            }
        }

        @Override
        public int getItemCount() {
            // With no playlists loaded there is no footer either, so nothing but the error panel
            // or spinner is visible.
            if (mPlaylistBeanList.size() == 0) {
                return mPlaylistBeanList.size();
            }else{
                // One extra slot for the load-more footer
                return mPlaylistBeanList.size()+1;
            }
        }

        /**
         * Posted to the RecyclerView instead of notifying at once, because onScrolled can reach
         * this and RecyclerView rejects change notifications while it computes layout or scroll.
         */
        public void setAllDataLoad() {
            allDataLoad = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }

        public boolean getAllDataLoad(){
            return allDataLoad;
        }
    }


    /**
     * Grid cell for one playlist; the position saved at bind time tells onClick which playlist to
     * open.
     */
    private  class GenresHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        View root;
        TextView type,viewCount;
        ImageView album;
        int position;

        GenresHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            viewCount = itemView.findViewById(R.id.tv_count);
            album = itemView.findViewById(R.id.iv_cover);
            type = itemView.findViewById(R.id.tv_title);

            root.setOnClickListener(this);
        }

        void bindAlbumData(int pos) {
            position = pos;
            final String genresType = mPlaylistBeanList.get(pos).getTitle();
            final String imageUrl = mPlaylistBeanList.get(pos).getThumbnail();
            // Only thumbnails containing "http" are loaded into the cover.
            if (imageUrl != null && imageUrl.contains("http")) {
                ImageUtil.loadImage(GenresLoadActivity.this, imageUrl, album);
            }
            type.setText(genresType);
            viewCount.setVisibility(View.VISIBLE);
            viewCount.setText(mPlaylistBeanList.get(pos).getViews());
        }

        @Override
        public void onClick(View v) {
            TopListActivity.actionStart(GenresLoadActivity.this, mPlaylistBeanList.get(position));
            // After navigation starts, an interstitial may show when AdUtils.getRandomBoolean(100)
            // returns true; SuperAdSp.getIfRemove picks the MAX or the AdMob singleton.
            if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                if (SuperAdSp.INSTANCE.getIfRemove()) {
                    MaxInterstitialSingleton.Companion.getInstance(GenresLoadActivity.this , new EmptyMaxListener()).showInterstitialNow();
                } else {
                    AdmobInterstitialSingleton.Companion.getInstance(GenresLoadActivity.this, new EmptyAdmobListener()).showInterstitialNow();
                }
            }
        }
    }

    /**
     * Footer cell: its spinner turns INVISIBLE, not GONE, once all data is loaded, so the footer
     * keeps its height.
     */
    private class LoadViewHolder extends RecyclerView.ViewHolder {

        ProgressBar mProgressBar;
        public LoadViewHolder(View v) {
            super(v);
            mProgressBar = v.findViewById(R.id.progressBar);
        }

        public void bindData(boolean loadAll) {
            if (loadAll) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

}
