/*
 * Shows the user's library page: fixed rows for local music, recently played, favorites and
 * download tasks, plus a RecyclerView of managed folders read from DBHelper. Tapping a row opens
 * another activity, and most of these taps may then show an interstitial ad, using
 * MaxInterstitialSingleton when SuperAdSp.getIfRemove() is true and AdmobInterstitialSingleton
 * otherwise. The folder list is rebuilt on every onResume and after the create-folder dialog's
 * positive button, so changes made on other screens appear on return. While the view exists the
 * fragment is registered with the default EventBus, so an FBEvent can still reveal the download
 * row after the view is built.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import code.name.monkey.retromusic.activities.LocalMainActivity;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeSmall;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.lanlevan.downlib.core.ui.DownloadMissionAct;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.FolderActivity;
import valvilia.smartmusic.musicplayer.activity.ManageListActivity;
import valvilia.smartmusic.musicplayer.activity.NewArtistListActivity;
import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.adapter.FolderAdapter;
import valvilia.smartmusic.musicplayer.bus.FBEvent;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.dialog.CreateFolderDialog;
import valvilia.smartmusic.musicplayer.dialog.IDialogInterface;
import valvilia.smartmusic.musicplayer.module.ArtistBean;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment {
    RecyclerView mRvPlaylist;
    RelativeLayout mRlCreateFolder;
    TextView mBtnEdit;
    View mRlRecently;
    View mRlMyFavorite;
    View mLocalMusic;

    /**
     * Shown only when SuperSp reports both the download-enable and download-work flags as true.
     */
    RelativeLayout rlDownloadTask;

    FolderAdapter mFolderAdapter;
    /**
     * Raw list of Folder items from DBHelper.getFoldersToManage(); each loadAllData call replaces
     * it with a fresh query result.
     */
    List mFolderList;
    public MyFragment() {
        // Required empty public constructor
    }


    public static MyFragment newInstance() {
        return new MyFragment();
    }
    /**
     * Made visible by the native ad's success callback and hidden in onResume for premium users.
     */
    LinearLayout mAdContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.new_my_fragment, container, false);

        mRlRecently = v.findViewById(R.id.rl_recently);
        mRlMyFavorite = v.findViewById(R.id.rl_my_favorite);
        mLocalMusic = v.findViewById(R.id.rl_local_music);
        mRvPlaylist = v.findViewById(R.id.rv_playlist);
        mRlCreateFolder = v.findViewById(R.id.rl_create_folder);
        mBtnEdit = v.findViewById(R.id.btn_edit);
        mAdContainer = v.findViewById(R.id.ad_container);
        rlDownloadTask = v.findViewById(R.id.rl_download_task);

        mLocalMusic.setOnClickListener(v1 -> {
            onLocalMusic();
        });
        mBtnEdit.setOnClickListener(v1 -> {
            onEditClicked();
        });
        mRlCreateFolder.setOnClickListener(v1 -> {
            onCreateFolder();
        });
        mRlRecently.setOnClickListener(v1 -> {
            OnRecently();
        });
        mRlMyFavorite.setOnClickListener(v1 -> {
            OnMyFavorite();
        });

        rlDownloadTask.setOnClickListener(v1 -> {
            onDownClicked();
        });

        // Registered here and unregistered in onDestroyView, so events only arrive while
        // rlDownloadTask belongs to a live view.
        EventBus.getDefault().register(this);

        // Both flags must hold; if either is false the row is GONE, and only countryNotice can
        // show it later.
        if(SuperSp.isDownloadEnable(requireActivity())
                && SuperSp.isDownloadWork(requireActivity())){
            rlDownloadTask.setVisibility(View.VISIBLE);
        } else {
            rlDownloadTask.setVisibility(View.GONE);
        }
        // The native ad is requested only for this case; otherwise nothing in this class loads an
        // ad into mAdContainer.
        if (SuperSp.isFromFacebook(requireActivity())) {
            loadAdS();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A failure to unregister is only logged, so the view teardown still completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and checks the same two flags as onCreateView, but it can only show
     * the row and never hide it. It calls requireActivity, so it relies on being unregistered
     * before the fragment detaches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent countryCodeEvent) {
        if(SuperSp.isDownloadEnable(requireActivity())
                && SuperSp.isDownloadWork(requireActivity())){
            rlDownloadTask.setVisibility(View.VISIBLE);
        }
    }

    private void loadAdS() {
        AdmobNativeSmall admobNativeSmall = new AdmobNativeSmall();
        admobNativeSmall.loadNativeAd(requireActivity(), AdmobConfig.INSTANCE.getNative_Ad_Id(), mAdContainer, new AdmobListener() {
            @Override
            public void success() {
                // The load can finish after the fragment has left its activity; in that case the
                // container is not touched. A failed load leaves the container unchanged.
                if (!isAdded()) {
                    return;
                }
                mAdContainer.setVisibility(View.VISIBLE);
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

    /**
     * Reloads the folders each time the page returns to the foreground. The premium check runs
     * after every resume, so an ad shown earlier is hidden once the user becomes premium.
     */
    public void onResume() {
        super.onResume();
        loadAllData();

        if(SuperAdSp.INSTANCE.isPremium()){
            mAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter and layout manager on every call rather than updating the old adapter.
     * The click listener picks a screen in order: db_type "artist" opens the artist list, with the
     * folder name as title and its unique id as id. Otherwise folder_type "FOLDER_TYPE_USER" opens
     * FolderActivity, and anything else opens TopListActivity. For example, an item with db_type
     * "artist" and folder_type "FOLDER_TYPE_USER" goes to the artist screen, because that check
     * comes first.
     */
    void loadAllData() {
        mFolderList = DBHelper.getFoldersToManage();
        mFolderAdapter = new FolderAdapter(getContext(), mFolderList, mRvPlaylist, new FolderAdapter.IFolderListener() {
            @Override
            public void onFolderItemClick(Folder folder) {
                if ("artist".equals(folder.getDb_type())) {
                    ArtistBean artist = new ArtistBean();
                    artist.setTitle(folder.getFolder_name());
                    artist.setId(folder.getUnique_id());
                    artist.setThumbnail(folder.getThumbnail());
                    NewArtistListActivity.actionStart(artist, getContext());
                } else if ("FOLDER_TYPE_USER".equals(folder.getFolder_type())) {
                    FolderActivity.actionStart(getContext(), folder);
                } else {
                    TopListActivity.actionStart(getContext(), folder);
                }
            }
        });
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPlaylist.setAdapter(mFolderAdapter);
    }

    /**
     * Without storage permission this only requests it, using the request code from
     * PermissionUtils. The method itself does not open the local music screen after the request,
     * so the user has to tap the row again.
     */
    public void onLocalMusic() {
        boolean hasPermission = PermissionUtils.INSTANCE.hasStoragePermissions(requireActivity());
        if (hasPermission) {
            Intent intent = new Intent(requireActivity(), LocalMainActivity.class);
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(requireActivity(), PermissionUtils.INSTANCE.getPermissionsToRequest(), PermissionUtils.INSTANCE.getSTORAGE_REQUESTCODE());
        }
    }

    /**
     * The new activity is started before the ad, so the ad is shown over the screen being opened;
     * getRandomBoolean(100) decides whether an ad is shown at all.
     */
    public void onEditClicked() {
        Intent intent = new Intent(getActivity(), ManageListActivity.class);
        startActivity(intent);
        if(AdUtils.INSTANCE.getRandomBoolean(100)){
            if(SuperAdSp.INSTANCE.getIfRemove()){
                MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(getActivity(),
                        new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }

    /**
     * Opens FolderActivity with DBHelper's history folder, followed by the same optional
     * interstitial as the other rows.
     */
    void OnRecently() {
        FolderActivity.actionStart(getContext(), DBHelper.getHistoryFolder());
        if(AdUtils.INSTANCE.getRandomBoolean(100)){
            if(SuperAdSp.INSTANCE.getIfRemove()){
                MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(getActivity(),
                        new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }

    /**
     * Same flow as OnRecently, but opens the favorite folder.
     */
    void OnMyFavorite() {
        FolderActivity.actionStart(getContext(), DBHelper.getFavoriteFolder());
        if(AdUtils.INSTANCE.getRandomBoolean(100)){
            if(SuperAdSp.INSTANCE.getIfRemove()){
                MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(getActivity(),
                        new EmptyAdmobListener()).showInterstitialNow();
            }
        }
    }

    /**
     * Same permission gate as onLocalMusic; the interstitial can only follow on the permitted
     * path, after the download screen has started.
     */
    public void onDownClicked() {
        boolean hasPermission = PermissionUtils.INSTANCE.hasStoragePermissions(requireActivity());
        if (hasPermission) {
            Intent intent = new Intent(requireActivity(), DownloadMissionAct.class);
            startActivity(intent);
            if(AdUtils.INSTANCE.getRandomBoolean(100)){
                if(SuperAdSp.INSTANCE.getIfRemove()){
                    MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
                } else {
                    AdmobInterstitialSingleton.Companion.getInstance(getActivity(),
                            new EmptyAdmobListener()).showInterstitialNow();
                }
            }
        } else {
            ActivityCompat.requestPermissions(requireActivity(), PermissionUtils.INSTANCE.getPermissionsToRequest(), PermissionUtils.INSTANCE.getSTORAGE_REQUESTCODE());
        }
    }

    /**
     * A positive click rebuilds the folder list so the new folder appears; a negative click
     * changes nothing. The final false is passed to createAddDialog as is.
     */
    void onCreateFolder() {
        CreateFolderDialog.createAddDialog(getActivity(), new IDialogInterface() {
            @Override
            public void OnPositiveClick() {
                loadAllData();
            }

            @Override
            public void OnNegativeClick() {

            }
        }, false).show();
    }

}
