/*
 * Shows the items of one Folder passed in the intent, listed by a FolderListFragment, with a
 * toolbar menu to play them in order, shuffle them or clear them. actionStart packs the Folder as
 * a parcelable extra; onCreate reads it back, queries DBHelper for its items, sets the toolbar
 * title and adds the fragment if none is restored, then may load a native ad into adContainer.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.fragment.FolderListFragment;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

import java.util.ArrayList;
import java.util.List;

public class FolderActivity extends BaseActivity {

    Folder mFolder;
    Toolbar mGenresToolbar;
    List mDataList;
    FolderListFragment mFolderListFragment;
    LinearLayout adContainer;

    /**
     * The Folder travels under the "FOLDER_NAME" key, which onCreate reads back.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra("FOLDER_NAME", folder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        setRootPadding();
        mGenresToolbar = findViewById(R.id.genres_toolbar);
        adContainer = findViewById(R.id.ad_container);
        if (getIntent() != null) {
            mFolder = getIntent().getParcelableExtra("FOLDER_NAME");
            // The items are read once here; the fragment gets its own ArrayList copy of them.
            mDataList = DBHelper.getVideoByFolder(mFolder);
            setSupportActionBar(mGenresToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The folder named "History" is titled with the recent_played string instead of its
            // own name.
            if ("History".equals(mFolder.getFolder_name())) {
                mGenresToolbar.setTitle(getString(R.string.recent_played));
            } else {
                mGenresToolbar.setTitle(mFolder.getFolder_name());
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            // After recreation the fragment manager restores the fragment, so a new one is added
            // only when the container is empty; the menu handlers act on either.
            mFolderListFragment = (FolderListFragment) fragment;
            if (fragment == null) {
                mFolderListFragment = FolderListFragment.newInstance(new ArrayList(mDataList), mFolder);
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, mFolderListFragment)
                        .commitAllowingStateLoss();
            }
        }
        // An ad is loaded only when SuperSp.isFromFacebook returns true for the application
        // context.
        if (SuperSp.isFromFacebook(getApplicationContext()))
            loadAd();
    }

    /**
     * SuperAdSp's getIfRemove flag chooses between a Max native ad and an AdMob native banner,
     * both placed in adContainer.
     */
    private void loadAd() {
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            MaxNativeWithLifeCycle maxNativeWithLifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(this)
                    .setRootView(adContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            // Only this Max success callback makes the ad container visible; the
                            // AdMob callbacks below leave its visibility as it is.
                            adContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void failed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onHidden() {

                        }
                    }).build();
            // Registered as a lifecycle observer, so the ad object receives this activity's
            // lifecycle events.
            getLifecycle().addObserver(maxNativeWithLifeCycle);


        } else {
            new AdmobNativeBanner().loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(), adContainer, new AdmobListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed() {
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });
        }
    }

    /**
     * Up finishes the activity and the play and clean actions go to the fragment; the superclass
     * is still called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_play_all:
                // Menu actions go to the shown fragment, created or restored.
                if (mFolderListFragment != null) mFolderListFragment.playAllMusicOrder();
                break;
            case R.id.menu_clean:
                if (mFolderListFragment != null) mFolderListFragment.cleanAllItem();
                break;
            case R.id.menu_shuffle:
                if (mFolderListFragment != null) mFolderListFragment.playAllMusicShuffle();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true shows the play_choise2 menu, whose items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_choise2, menu);
        return true;
    }


}
