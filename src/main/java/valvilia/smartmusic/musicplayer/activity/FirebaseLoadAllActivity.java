/*
 * Lists playlists fetched from Firestore for a category given by the "type_name" intent extra.
 * onCreate sets up the toolbar and a Firebase Storage root, then loadData queries up to 100
 * documents ordered by title and maps each one into mPlaylistBeanList. On success,
 * initRecyclerView attaches a grid or a list shaped by type_name. Tapping an item opens
 * TopListActivity for that playlist and may show an interstitial ad. An empty or failed query
 * hides the spinner and shows the error panel, whose retry button brings the spinner back and
 * calls loadData again.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.util.CountryUtil;
import valvilia.smartmusic.musicplayer.util.ImageUtil;
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FirebaseLoadAllActivity extends BaseActivity {

    Toolbar mToolBar;
    RecyclerView mRecyclerView;
    ProgressBar mProgressBar;
    Button mBtnRetry;
    LinearLayout mNetworkErrorLl;

    /**
     * Only loadData's success callback fills this list, and it never clears it. Retry can only be
     * reached after a load that added nothing, so entries are not duplicated.
     */
    private List<PlaylistBean> mPlaylistBeanList = new ArrayList<>();
    /**
     * Holds "Genres", "Top World" or another value, and picks the toolbar title, the Firestore
     * path, the layout manager and the item layout.
     */
    String type_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genres);
        setRootPadding();
        mToolBar = findViewById(R.id.tool_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mProgressBar = findViewById(R.id.progress_bar);
        mBtnRetry = findViewById(R.id.btn_retry);
        mNetworkErrorLl = findViewById(R.id.network_error_ll);
        // The launcher must supply this extra, since type_name.equals is called on it right below
        // and in every later branch.
        type_name = getIntent().getStringExtra("type_name");
        String title;
        // Any value other than "Genres", "Top World" included, gets the "Top Charts" title.
        if (type_name.equals("Genres")) {
            title = "Genres";
        } else {
            title = "Top Charts";
        }
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(title);

        // storageRef is the bucket root, and bindData resolves relative thumbnail paths against
        // it, so it has to be set before loadData can lead to any binding.
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
        mBtnRetry.setOnClickListener(v->onViewClicked());

        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

        Query query = null;

        // Both categories read a playlist_list collection under the same music_db_201905
        // collection, differing only in the parent document.
        if (type_name.equals("Genres")) {
            query = firebaseFirestore.collection("music_db_201905").document("genres").collection("playlist_list");
        } else if (type_name.equals("Top World")) {
            query = firebaseFirestore.collection("music_db_201905").document("country_topvideo").collection("playlist_list");
        }

        // The query returns at most 100 documents sorted by title. Task listeners added without an
        // executor run on the main thread, so the callbacks can touch views directly.
        query.limit(100L).orderBy("title").get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // An empty collection is handled like a failure, so the user sees the
                        // retry panel instead of a blank list.
                        if (queryDocumentSnapshots.getDocuments().size() == 0) {
                            handleError();
                            return;
                        }
                        List<DocumentSnapshot> documentSnapshotList = queryDocumentSnapshots.getDocuments();
                        for (DocumentSnapshot documentSnapshot : documentSnapshotList) {
                            // toObject fills PlaylistBean properties from the document's fields by
                            // name.
                            PlaylistBean playlistBean = documentSnapshot.toObject(PlaylistBean.class);
                            mPlaylistBeanList.add(playlistBean);
                        }

                        mProgressBar.setVisibility(View.GONE);
                        initRecyclerView();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                handleError();
            }
        });
    }


    private void initRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager;
        // Genres get a 3-column grid and Top World a 2-column grid, both spaced by
        // global_item_margin. Any other type gets a plain vertical list with no decoration.
        if (type_name.equals("Genres")) {
            mLayoutManager = new GridLayoutManager(FirebaseLoadAllActivity.this, 3);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
        } else if (type_name.equals("Top World")) {
            mLayoutManager = new GridLayoutManager(FirebaseLoadAllActivity.this, 2);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
        } else {
            mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
            ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        }

        GenresItemAdapter adapter = new GenresItemAdapter();
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private class GenresItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            // The item layout follows the same branches as initRecyclerView, so each category's
            // cell matches its grid or list.
            if (type_name.equals("Genres")) {
                itemView = LayoutInflater.from(FirebaseLoadAllActivity.this).inflate(R.layout.home_grid_item, parent, false);
            } else if (type_name.equals("Top World")) {
                itemView = LayoutInflater.from(FirebaseLoadAllActivity.this).inflate(R.layout.country_item_playlist, parent, false);
            } else {
                itemView = LayoutInflater.from(FirebaseLoadAllActivity.this).inflate(R.layout.artist_item_simple, parent, false);
            }
            return new GenresItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever returns GenresItemHolder, so this check passes for
            // every holder.
            if (holder instanceof GenresItemHolder) {
                PlaylistBean playlistBean = mPlaylistBeanList.get(position);
                ((GenresItemHolder) holder).bindData(playlistBean);

            }
        }

        @Override
        public int getItemCount() {
            return mPlaylistBeanList.size();
        }

        private class GenresItemHolder extends RecyclerView.ViewHolder {
            /**
             * bindData refreshes this field, so the click listener, created once per holder, opens
             * whichever playlist the recycled view shows at the moment.
             */
            PlaylistBean mPlaylistBean;

            View root;
            ImageView cover;
            TextView titleView;

            public GenresItemHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                cover = itemView.findViewById(R.id.iv_cover);
                titleView = itemView.findViewById(R.id.tv_title);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The playlist screen is started first, then AdUtils.getRandomBoolean(100)
                        // decides whether an interstitial is shown over it. SuperAdSp.getIfRemove
                        // picks the Max singleton when true and the AdMob one otherwise, both with
                        // empty listeners.
                        TopListActivity.actionStart(FirebaseLoadAllActivity.this, mPlaylistBean);
                        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                            if (SuperAdSp.INSTANCE.getIfRemove()) {
                                MaxInterstitialSingleton.Companion.getInstance(FirebaseLoadAllActivity.this, new EmptyMaxListener()).showInterstitialNow();
                            } else {
                                AdmobInterstitialSingleton.Companion.getInstance(FirebaseLoadAllActivity.this, new EmptyAdmobListener()).showInterstitialNow();
                            }

                        }
                    }
                });
            }

            public void bindData(PlaylistBean playlistBean) {
                this.mPlaylistBean = playlistBean;
                String imageUrl = playlistBean.getThumbnail();
                // A thumbnail containing "http" is loaded as a URL. Any other value is treated as
                // a Storage path: ".png" is swapped for ".webp" and "music/image" is prepended, so
                // "/pop.png" becomes the reference "music/image/pop.webp".
                if (imageUrl.contains("http")) {
                    ImageUtil.loadImage(FirebaseLoadAllActivity.this.getApplicationContext(), imageUrl, cover);
                } else {
                    imageUrl = imageUrl.replace(".png", ".webp");
                    StorageReference reference = storageRef.child("music/image" + imageUrl);
                    ImageUtil.loadImage(FirebaseLoadAllActivity.this.getApplicationContext(), reference, cover);
                }

                String title = playlistBean.getTitle();
                // For Top World the title is a country code. An unknown code falls back to the raw
                // title, and "GLOBAL" is shown as "Global".
                if (type_name.equals("Top World")) {
                    String countryName = CountryUtil.getCountryNameByCode(title);
                    if (TextUtils.isEmpty(countryName)) {
                        countryName = playlistBean.getTitle();
                    }
                    if (countryName.equals("GLOBAL")) {
                        countryName = "Global";
                    }
                    title = countryName;
                }
                titleView.setText(title);
            }

        }
    }


    /**
     * Both the empty-result path and the failure path end here, leaving the retry button
     * reachable.
     */
    private void handleError() {
        mProgressBar.setVisibility(View.GONE);
        mNetworkErrorLl.setVisibility(View.VISIBLE);
    }

    /**
     * Bringing the spinner back and hiding the error panel before reloading shows that the retry
     * is running.
     */
    public void onViewClicked() {
        mProgressBar.setVisibility(View.VISIBLE);
        mNetworkErrorLl.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Both are assigned in onCreate before loadData runs, and bindData reads storageRef.
     */
    private FirebaseStorage storage;
    private StorageReference storageRef;
}
