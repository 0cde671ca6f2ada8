/*
 * Shows a two-column grid of playlists for the category named by the "db_name" extra and opens a
 * playlist when its tile is tapped. Loading first downloads one JSON file from Firebase Storage
 * into mPlaylistBeanList, and success sets the end marker, so later loadData calls return at once.
 * If that download fails, the retry button runs loadData, which pages through a Firestore
 * collection 100 documents at a time and keeps a startAfter cursor in nextGroup. initRecyclerView
 * builds the adapter once, and its scroll listener asks for the next page when the footer row
 * appears, guarded by mCurrentPageToken and isLoading.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.content.Intent;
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

import androidx.annotation.NonNull;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.util.CountryUtil;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FirebasePageLoadActivity extends BaseActivity {

    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    Toolbar mToolBar;
    LinearLayout mNetworkErrorLl;
    Button mBtnRetry;
    /**
     * Category key from the launching intent; it picks the Storage file, the Firestore document,
     * the title and the tile layout, and is compared with "country" and "genres" throughout.
     */
    private String db_name;

    /**
     * Backing data for the grid, either replaced wholesale by the parsed JSON or grown page by
     * page by loadData; whenever it is not empty the adapter shows one extra footer row after its
     * last entry.
     */
    private List<PlaylistBean>
            mPlaylistBeanList = new ArrayList<>();
    DiscoverAdapter mDiscoverAdapter;
    private StorageReference storageRef;
    private StorageReference imageRef;

    /**
     * True while a Firestore page request is in flight, so the scroll listener does not start a
     * second request for the same cursor.
     */
    private boolean isLoading = false;
    /**
     * Null until something is loaded; once it equals PAGE_TOKEN_END no more pages are fetched and
     * loadData returns without querying.
     */
    public String mCurrentPageToken;
    public String PAGE_TOKEN_END = "end";
    /**
     * Page size for the Firestore query; once some rows are loaded, a page shorter than this is
     * treated as the last one.
     */
    public final int QUERY_MAX = 100;
    Query firstGroup;
    /**
     * Query for the following page, built from the last document of the previous page; while it is
     * null the first page is requested.
     */
    Query nextGroup;
    private FirebaseStorage storage;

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
        imageRef = storage.getReference();
        db_name = getIntent().getStringExtra("db_name");
        String replaceDB;
        // Example: "country" gets the title "Top World" and "genres" gets "Genres"; any other key
        // is used as the title unchanged.
        if ("country".equals(db_name)) replaceDB = "Top World";
        else if ("genres".equals(db_name)) replaceDB = "Genres";
        else replaceDB = db_name;
        setSupportActionBar(mToolBar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(replaceDB);

        // Two columns, matching the spacing decoration added in initRecyclerView;
        // GridLayoutManager extends LinearLayoutManager, which the scroll listener relies on when
        // it casts.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Retry hides the error panel and goes to loadData, the Firestore path, not back to the
        // Storage download.
        mBtnRetry.setOnClickListener(view -> onViewClicked());
        newLoadData();

    }

    /**
     * Fetches the whole category in one read from music/<db_name>/<db_name>.json, e.g.
     * music/genres/genres.json; Long.MAX_VALUE lifts the download size cap.
     */
    private void newLoadData() {
        storageRef = storage.getReference().child("music/" + db_name + "/" + db_name + ".json");
        storageRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // Gson builds a fresh list that takes the place of the empty one created with
                    // the field.
                    mPlaylistBeanList = gson.fromJson(json, new TypeToken<List<PlaylistBean>>() {
                    }.getType());
                    // The JSON holds the full set, so paging is marked finished before the grid is
                    // built; the footer spinner still shows until the scroll listener reaches the
                    // footer and calls setAllDataLoad.
                    mCurrentPageToken = PAGE_TOKEN_END;
                    initRecyclerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                handleError();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the spinner for the retry panel; the grid and its data are left as they are.
     */
    private void handleError() {
        mNetworkErrorLl.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void onViewClicked() {
        mNetworkErrorLl.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        // After a successful JSON load the end marker is already set, so this returns without
        // querying.
        if (mCurrentPageToken != null && mCurrentPageToken.equals(PAGE_TOKEN_END))
            return;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Rebuilt on every call but used only while nextGroup is null, i.e. for the first page:
        // newest update_date first, at most 100 documents.
        firstGroup = db.collection("music_db_201911").document(db_name).collection("playlist")
                .limit(QUERY_MAX)
                .orderBy("update_date", Query.Direction.DESCENDING);

        Query next = nextGroup != null ? nextGroup : firstGroup;
        isLoading = true;
        next.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    List<DocumentSnapshot> list = task.getResult().getDocuments();
                    // The size test runs before this page is appended, so a short first page never
                    // ends paging. Example: a first page of 40 adds 40 rows and sets a cursor;
                    // reaching the footer at position 40 fetches the next page, which comes back
                    // empty and now sets the end marker and hides the footer spinner.
                    if (mPlaylistBeanList.size() != 0 && (list.size() == 0 || list.size() < QUERY_MAX)) {
                        mCurrentPageToken = PAGE_TOKEN_END;
                        if (!isFinishing() && mDiscoverAdapter != null) {
                            mDiscoverAdapter.setAllDataLoad();
                        }
                    }
                    // An empty result with nothing loaded yet and no end marker is shown as an
                    // error instead of an empty grid.
                    if (mPlaylistBeanList.size() == 0 && list.size() == 0 && !PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                        handleError();
                        return;
                    }
                    for (DocumentSnapshot dc : list) {
                        PlaylistBean playlistBean = dc.toObject(PlaylistBean.class);
                        mPlaylistBeanList.add(playlistBean);
                    }
                    // Only a non-empty page moves the cursor; after an empty one nextGroup still
                    // points past the previous last document.
                    if (list.size() > 0) {
                        DocumentSnapshot dc = list.get(list.size() - 1);
                        nextGroup = db.collection("music_db_201911").document(db_name).collection("playlist").limit(QUERY_MAX)
                                .orderBy("update_date", Query.Direction.DESCENDING)
                                .startAfter(dc);
                    }
                    // The grid is not touched once the activity is finishing; isLoading is cleared
                    // only here, which re-enables scroll-triggered loads.
                    if (!isFinishing()) {
                        isLoading = false;
                        initRecyclerView();
                    }

                } else {
                    handleError();
                }
            }
        });
    }

    /**
     * Called after each successful load: hides the page spinner, then either creates the adapter
     * with its decoration and scroll listener or refreshes the existing one.
     */
    private void initRecyclerView() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        if (mDiscoverAdapter == null) {
            mDiscoverAdapter = new DiscoverAdapter();
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                    2, getResources().getDimensionPixelOffset(R.dimen.home_item_margin_new), true));
            mRecyclerView.setAdapter(mDiscoverAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Position mPlaylistBeanList.size() is the footer row, so this fires when the
                    // footer comes into view; with 100 rows the footer is position 100.
                    if (layoutManager.findLastVisibleItemPosition() == mPlaylistBeanList.size() && !isLoading) {
                        if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                            loadData();
                        } else if (!mDiscoverAdapter.getAllDataLoad()) {
                            mDiscoverAdapter.setAllDataLoad();
                        }
                    }
                }
            });
        } else {
            // After the end marker is set, the footer is refreshed through setAllDataLoad instead.
            // A page adds up to QUERY_MAX rows, so the whole list is reported changed.
            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                mDiscoverAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * One tile per playlist plus a trailing footer row whose spinner reflects allDataLoad.
     */
    private class DiscoverAdapter extends RecyclerView.Adapter {
        private int NORMAL_TYPE = 1;
        private int LOADING_TYPE = 2;
        /**
         * Set only by setAllDataLoad and never cleared; while true the footer spinner is
         * invisible.
         */
        private boolean allDataLoad = false;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view;
            if (viewType == NORMAL_TYPE) {
                // Genres and any other key share the genres tile; only "country" uses its own
                // layout.
                if ("genres".equals(db_name)) {
                    view = LayoutInflater.from(FirebasePageLoadActivity.this).inflate(R.layout.new_genres_holder, viewGroup, false);
                } else if ("country".equals(db_name)) {
                    view = LayoutInflater.from(FirebasePageLoadActivity.this).inflate(R.layout.country_item_playlist, viewGroup, false);
                } else {
                    view = LayoutInflater.from(FirebasePageLoadActivity.this).inflate(R.layout.new_genres_holder, viewGroup, false);
                }
                return new GenresHolder(view);
            } else {
                view = LayoutInflater.from(FirebasePageLoadActivity.this).inflate(R.layout.list_load_more, viewGroup, false);
                return new LoadViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof GenresHolder) {
                ((GenresHolder) viewHolder).bindAlbumData(position);

            } else if (viewHolder instanceof LoadViewHolder) {
                ((LoadViewHolder) viewHolder).bindData(allDataLoad);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows and no footer; otherwise the count is one more than
            // the list. Example: 100 playlists give 101 rows, positions 0 to 99 being tiles and
            // 100 the footer.
            if (mPlaylistBeanList.size() == 0) {
                return mPlaylistBeanList.size();
            } else {
                return mPlaylistBeanList.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mPlaylistBeanList.size()) {
                return LOADING_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        }

        public void setAllDataLoad() {
            allDataLoad = true;
            // The refresh is posted because setAllDataLoad can be called from onScrolled, and
            // RecyclerView does not accept adapter change notifications while it is scrolling or
            // computing a layout.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }

        public boolean getAllDataLoad() {
            return allDataLoad;
        }
    }

    private class GenresHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView album;
        View root;

        TextView viewCount;
        TextView type;
        /**
         * Adapter position recorded at the last bind; onClick uses it to pick the playlist.
         */
        int position;

        GenresHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            viewCount = itemView.findViewById(R.id.tv_count);
            album = itemView.findViewById(R.id.iv_cover);
            type = itemView.findViewById(R.id.tv_title);

            root.setOnClickListener(this);
        }

        /**
         * Records the position, then fills the tile by db_name; for a key other than "country" or
         * "genres" only the position is recorded.
         */
        void bindAlbumData(int position) {
            this.position = position;
            String title = mPlaylistBeanList.get(position).getTitle();
            // For "country" the title is a country code shown by its name. The thumbnail is loaded
            // only when it looks like a URL containing "http"; otherwise the placeholder shows (a
            // null address also stops the recycled row's earlier image).
            if (db_name.equals("country")) {
                String url = mPlaylistBeanList.get(position).getThumbnail();
                if (url != null && url.contains("http")) {
                    ImageUtil.loadImage(FirebasePageLoadActivity.this, url, album);
                } else {
                    ImageUtil.loadImage(FirebasePageLoadActivity.this, (String) null, album);
                }
                String countryName = CountryUtil.getCountryNameByCode(title);
                type.setText(countryName);
            } else if (db_name.equals("genres")) {
                // The genre image comes from Storage at music/image/genres/<id>.webp; for example,
                // id 7 gives music/image/genres/7.webp.
                String img_id = mPlaylistBeanList.get(position).getId() + ".webp";
                StorageReference imageStorage = imageRef.child("music/image/genres/" + img_id);
                ImageUtil.loadImage(FirebasePageLoadActivity.this, imageStorage, album);
                type.setText(title);
                viewCount.setVisibility(View.GONE);

            }
        }

        @Override
        public void onClick(View v) {
            if ("genres".equals(db_name)) {
                // Genres open GenresLoadActivity with the playlist under "ARG_HOME_PLAYLIST";
                // every other category goes to TopListActivity.actionStart.
                startActivity(new Intent(FirebasePageLoadActivity.this, GenresLoadActivity.class).putExtra("ARG_HOME_PLAYLIST", mPlaylistBeanList.get(position)));
            } else {
                TopListActivity.actionStart(FirebasePageLoadActivity.this, mPlaylistBeanList.get(position));
            }


            // After navigation an interstitial may be shown, gated by
            // AdUtils.getRandomBoolean(100); SuperAdSp's getIfRemove flag picks the Max singleton
            // over the AdMob one.
            if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                if (SuperAdSp.INSTANCE.getIfRemove()) {
                    MaxInterstitialSingleton.Companion.getInstance(FirebasePageLoadActivity.this, new EmptyMaxListener()).showInterstitialNow();
                } else {
                    AdmobInterstitialSingleton.Companion.getInstance(FirebasePageLoadActivity.this, new EmptyAdmobListener()).showInterstitialNow();
                }
            }
        }
    }

    private class LoadViewHolder extends RecyclerView.ViewHolder {

        ProgressBar mProgressBar;

        public LoadViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }

        public void bindData(boolean isLoadComplete) {
            if (isLoadComplete) {
                // INVISIBLE rather than GONE keeps the spinner's space in the footer row, so the
                // grid does not shift when loading ends.
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

}
