/*
 * Shows the home discover feed. A discover JSON text is taken from a local cache or downloaded
 * from Firebase Storage, parsed with Gson into a DiscoverModule, and handed to a FeaturedAdapter
 * in a vertical list. onCreateView starts loading, and loadData picks the source. Either
 * loadFromServer or loadFromCache then stores the parsed module in mDiscoverModule and calls
 * initView, which reads it. Clicks on a playlist or on a "view all" header open another screen and
 * may then show an interstitial ad from one of two ad libraries.
 */
package valvilia.smartmusic.musicplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.FirebasePageLoadActivity;
import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.adapter.FeaturedAdapter;
import valvilia.smartmusic.musicplayer.fragment.BaseFragment;
import valvilia.smartmusic.musicplayer.module.DiscoverModule;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

public class FeaturedFragment extends BaseFragment {


    RecyclerView mRvContent;

    ProgressBar mProgressBar;

    /**
     * Set by loadFromServer or loadFromCache and read by initView; it stays null until one of them
     * has parsed the text.
     */
    private DiscoverModule mDiscoverModule;
    FeaturedAdapter featuredAdapter;
    /**
     * Points at music/home/discover.json and is assigned again on each server load.
     */
    private StorageReference mJsonRef;
    private FirebaseStorage storage;

    public static FeaturedFragment newInstance() {
        return new FeaturedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mRvContent = view.findViewById(R.id.rv_content);
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Loading starts only after both views are found, because the cache path runs initView
        // synchronously and that touches mProgressBar and mRvContent.
        loadData();
        return view;
    }

    // Uses the cached discover JSON while it is younger than one week
    private void loadData(){ storage = FirebaseStorage.getInstance();
        // With no cached text stored, the file is always fetched from the server.
        if (SuperSp.getFireStorageCache(getContext()) == null) {
            loadFromServer();
        } else {
            // The window is 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int. A cache
            // saved three days ago gives 259,200,000 ms, below the window, so it is reused. At
            // eight days the age is 691,200,000 ms, so the file is downloaded again.
            if (System.currentTimeMillis() - SuperSp.getFireStorageCacheTime(getContext()) < 7 * 24 * 60 * 60 * 1000) {
                loadFromCache();
            } else {
                loadFromServer();
            }
        }

    }

    private void loadFromServer() {
       mJsonRef = storage.getReference().child("music/home/discover.json");
        // Long.MAX_VALUE as the size limit lets getBytes accept a file of any size, and the whole
        // file is held in memory. The listeners run asynchronously, possibly after the fragment
        // has been detached.
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    String jsonS = new String(bytes, "UTF-8");
                    Gson gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .create();
                    mDiscoverModule = gson.fromJson(jsonS, new TypeToken<DiscoverModule>() {
                    }.getType());
                    // The time and raw text are stored only once the text has parsed, so
                    // loadFromCache never meets text that does not. What is cached is the
                    // downloaded text, not the parsed module.
                    SuperSp.setFireStorageCacheTime(getContext(), System.currentTimeMillis());
                    SuperSp.setFireStorageCache(getContext(), jsonS);
                    // The download may finish after the fragment has left its activity. In that
                    // case initView is skipped, though the cache is still updated above.
                    if (isAdded()) {
                        initView();
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void loadFromCache() {
        String json = SuperSp.getFireStorageCache(getContext());

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        // This path runs synchronously inside onCreateView, so the list is built before the view
        // is returned.
        mDiscoverModule = gson.fromJson(json, new TypeToken<DiscoverModule>() {
        }.getType());

        if (isAdded()) {
            initView();
        }

    }

    private void initView() {
        // The spinner is hidden only here, once a parsed module exists.
        mProgressBar.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the whole module plus this listener, and the two callbacks below
        // are how its rows reach navigation.
        featuredAdapter = new FeaturedAdapter(getContext(), mDiscoverModule, new IHomeListener() {
            @Override
            public void onPlaylistItemClick(PlaylistBean playlist) {

                // The playlist screen is started first. The ad code runs afterwards, only when
                // AdUtils.getRandomBoolean(100) returns true.
                TopListActivity.actionStart(getContext(), playlist);

                if (AdUtils.INSTANCE.getRandomBoolean(100)) { //ads
                    boolean ifShowAd = SuperAdSp.INSTANCE.getIfRemove();
                    // When SuperAdSp.getIfRemove() returns true the interstitial comes from
                    // MaxInterstitialSingleton; otherwise it comes from
                    // AdmobInterstitialSingleton.
                    if(ifShowAd){
                        MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
                    }else{
                        AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyAdmobListener()).showInterstitialNow();
                    }
                }

            }

            @Override
            public void onViewAllClick(String title) {
                Intent intent = null;
                // Titles are matched exactly and case-sensitively. "Top World" opens
                // FirebasePageLoadActivity with db_name "country", and "Genres" opens it with
                // "genres". Any other title starts no activity but still reaches the ad check
                // below.
                if (title.equals("Top World")) {
                    intent = new Intent(FeaturedFragment.this.getContext(), FirebasePageLoadActivity.class);
                    intent.putExtra("db_name","country");
                }else if(title.equals("Genres")) {
                    intent = new Intent(FeaturedFragment.this.getContext(), FirebasePageLoadActivity.class);
                    intent.putExtra("db_name","genres");
                }
                if (intent != null) {
                    startActivity(intent);
                }

                if (AdUtils.INSTANCE.getRandomBoolean(100)) { //ads
                    boolean ifShowAd = SuperAdSp.INSTANCE.getIfRemove();
                    if(ifShowAd){
                        MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
                    }else{
                        AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyAdmobListener()).showInterstitialNow();
                    }
                }

            }
        });
        mRvContent.setAdapter(featuredAdapter);
        mRvContent.setLayoutManager(layoutManager);
    }

    @Override
    public void fetchData() {

    }
}
