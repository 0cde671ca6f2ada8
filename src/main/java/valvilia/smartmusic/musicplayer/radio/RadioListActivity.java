/*
 * Lists the radio stations of one category, loading them page by page from Firebase Storage files
 * named after the category passed in the "name" extra. loadData downloads the next page, turns
 * each station into a MusicBean appended to musicList, and calls setRecycleView, which builds the
 * adapter once and later only refreshes it. The adapter always shows a loading footer after the
 * items. When the scroll listener sees that footer and no request is running, it calls loadData
 * again, until a failed download switches the footer to NO_RESULT. The first page also hands
 * musicList to PlayerQueueManager as the playback queue.
 */
package valvilia.smartmusic.musicplayer.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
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
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.holder.LoadingHolder;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioListActivity extends BaseActivity {
    Toolbar toolBar;
    RecyclerView recycleView;
    List musicList;
    Context mContext;
    /**
     * Number of the last page requested: 0 before the first load, and incremented before each
     * download.
     */
    int page = 0;
    String titleName;
    private StorageReference mJsonRef;
    private FirebaseStorage storage;
    RecycleViewAdapter recycleViewAdapter;
    ProgressBar progressBar;
    /**
     * True while a download is running, which keeps the scroll listener from starting a second
     * one. Only the success handler clears it.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        setRootPadding();
        toolBar = findViewById(R.id.toolbar);
        recycleView = findViewById(R.id.recycle_view);
        progressBar = findViewById(R.id.progress_bar);
        mContext = this;
        musicList = new ArrayList<MusicBean>();
        initView();
        loadData();
    }

    public void initView() {
        // The name extra must be present, since toLowerCase on a missing extra throws. The
        // lowercase value is both the toolbar title and part of every storage path.
        titleName = getIntent().getStringExtra("name");
        titleName = titleName.toLowerCase();
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(titleName);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadData() {
        isLoading = true;
        storage = FirebaseStorage.getInstance();
        page++;
        // For example, the name "Jazz" becomes "jazz", so the first call builds
        // radiodb/jazz/jazz_1.json and the second builds radiodb/jazz/jazz_2.json.
        String filePath = "radiodb/" + titleName + "/" + titleName + "_" + page + ".json";
        mJsonRef = storage.getReference().child(filePath);
        // With Long.MAX_VALUE as the limit, getBytes accepts a file of any size and holds all of
        // it in memory.
        final long MAX_DOWNLOAD_SIZE = Long.MAX_VALUE;
        mJsonRef.getBytes(MAX_DOWNLOAD_SIZE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    // Cleared before parsing, so a page that fails to parse still lets the scroll
                    // listener request the next one.
                    isLoading = false;
                    String json = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    // Any missing key throws and skips the rest of this page. Beans already added
                    // stay in musicList, and the catch below still shows the list.
                    JSONObject object = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = object.getJSONArray("radiolist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        JSONArray stream = data.getJSONArray("stream");
                        // Only the first stream entry is kept, stored as the bean's videoId, which
                        // PlayerQueueManager compares to tell tracks apart.
                        String videoId = stream.getString(0);
                        String thumbnail = data.getString("logo300x300");
                        String title = data.getString("radio_name");
                        // Genres go into channelTitle. ItemHolder.bindData then shows channelTitle
                        // in the title view and the radio name in the description view.
                        String description = data.getString("genres");
                        MusicBean mb = new MusicBean();
                        mb.setVideoId(videoId);
                        mb.setTitle(title);
                        mb.setThumbnails(thumbnail);
                        mb.setChannelTitle(description);
                        musicList.add(mb);
                        // On page 1 the queue is emptied for each station, and after the loop it
                        // receives musicList itself. On later pages, while the queue still holds
                        // that same list, the bean added above is already present, so
                        // updateMusicBeanList does not add it a second time.
                        if (page == 1) {
                            PlayerQueueManager.getPlayerQueueManager().clearMusicBeanList();
                        } else {
                            PlayerQueueManager.getPlayerQueueManager().updateMusicBeanList(mb);
                        }
                    }
                    if (musicList != null) {
                        if (page == 1) {
                            PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicList);
                        }
                        setRecycleView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The list and its footer still show, so scrolling can request the next page.
                    setRecycleView();
                }


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Shows the list when the first page failed, then switches the footer to
                // NO_RESULT, which stops the scroll listener from loading more pages.
                if (recycleViewAdapter == null) {
                    setRecycleView();
                }
                page = 999;
                recycleViewAdapter.setLoadingSate(LoadState.NO_RESULT);
            }
        });

    }

    /**
     * Hides the progress bar on every call. The first call creates the adapter, layout manager and
     * scroll listener. Later calls pass the same musicList to updateData, which redraws
     * everything.
     */
    public void setRecycleView() {
        progressBar.setVisibility(View.GONE);
        if (recycleViewAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recycleView.setLayoutManager(manager);
            recycleViewAdapter = new RecycleViewAdapter(musicList);
            recycleView.setAdapter(recycleViewAdapter);
            recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The cast below relies on the LinearLayoutManager set just above.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // load the next page once the loading footer becomes visible
                    if (recycleView.findViewHolderForAdapterPosition(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) instanceof LoadingHolder && !isLoading && recycleViewAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                        // NO_RESULT is set only by a failed download, so after one failure the
                        // list stops growing.
                        loadData();
                    }
                }
            });
        } else {
            recycleViewAdapter.updateData(musicList);
        }
    }

    public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List mData;
        int item = 0;
        int load = 1;
        /**
         * Starts as LOADING, so the footer is bound with a loading state until a download fails.
         */
        private LoadState mLoadState = LoadState.LOADING;

        public RecycleViewAdapter(List mData) {
            this.mData = mData;
        }


        /**
         * Stores the state and refreshes only the footer, which is the last position. The notify
         * is posted to run later on the view's queue rather than inside the caller, such as the
         * download failure callback.
         */
        public void setLoadingSate(LoadState sate) {
            this.mLoadState = sate;
            if (recycleView != null) {
                recycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
            }
        }

        /**
         * Accepts a new list reference and redraws every row, so no per-item change notifications
         * are needed.
         */
        public void updateData(List mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == item) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
                return new ItemHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_load_more, parent, false);
                return new LoadingHolder(view, null);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).bindData((MusicBean) mData.get(position));
            } else {
                ((LoadingHolder) holder).setLoadState(mLoadState);
            }

        }

        /**
         * The footer sits at index mData.size(), one past the last item. For example, with 20
         * stations, positions 0 to 19 are type item (0) and position 20 is type load (1).
         */
        @Override
        public int getItemViewType(int position) {
            if (position == mData.size()) {
                return load;
            }
            return item;
        }

        @Override
        public int getItemCount() {
            // The extra slot is the footer, so an empty list still shows one row.
            return mData.size() + 1;
        }

        public LoadState getLoadingSate() {
            return mLoadState;
        }


        public class ItemHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tv_description;
            ImageView ivLogo;
            MusicBean musicBean;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tv_description = itemView.findViewById(R.id.tv_description);
                ivLogo = itemView.findViewById(R.id.iv_logo);
                // The listener reads musicBean at click time, and bindData replaces it whenever
                // the holder is reused, so a tap passes the station currently shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RadioPlaying.actionStart(getApplicationContext(), musicBean);
                        // Same ad check as in RadioFragment: getRandomBoolean(100) gates it, and
                        // getIfRemove picks the Max or the AdMob interstitial.
                        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                            if (SuperAdSp.INSTANCE.getIfRemove()) {
                                MaxInterstitialSingleton.Companion.getInstance(RadioListActivity.this, new EmptyMaxListener()).showInterstitialNow();
                            } else {
                                AdmobInterstitialSingleton.Companion.getInstance(RadioListActivity.this, new EmptyAdmobListener()).showInterstitialNow();
                            }
                        }
                    }
                });
            }

            private void bindData(MusicBean musicBean) {
                ImageUtil.loadImage(getApplicationContext(), musicBean.getThumbnails(), ivLogo);
                tvTitle.setText(musicBean.getChannelTitle());
                tv_description.setText(musicBean.getTitle());
                this.musicBean = musicBean;
            }
        }

    }
}
