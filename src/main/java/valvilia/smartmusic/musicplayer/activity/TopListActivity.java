/*
 * Shows one playlist screen hosting a TopListFragment, opened either with a catalog PlaylistBean
 * or with a saved Folder. onCreate turns either input into mFolder. loadInfo then sets the toolbar
 * title and adds the fragment with a PlaylistBean rebuilt from mFolder. Menu actions reach that
 * fragment through mTopListFragment. Exactly one of the two extras must be present; otherwise the
 * screen shows an error message and closes. A native ad loads only when SuperSp.isFromFacebook
 * returns true.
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
import valvilia.smartmusic.musicplayer.dialog.ToastUtil;
import valvilia.smartmusic.musicplayer.fragment.TopListFragment;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.CountryUtil;

public class TopListActivity extends BaseActivity {
    /**
     * Intent extra keys; each actionStart overload sets only one of them, which onCreate relies on
     * to pick the entry path.
     */
    private static String ARG_HOME_PLAYLIST = "ARG_HOME_PLAYLIST";
    private static String ARG_FOLDER = "ARG_FOLDER";

    LinearLayout mAdContainer;
    Toolbar mGenresToolbar;

    TopListFragment mTopListFragment;
    private Folder mFolder;
    private PlaylistBean mArgPlaylistBean;

    /**
     * Entry from a catalog playlist, converted to a folder in onCreate.
     */
    public static void actionStart(Context context, PlaylistBean playlistBean) {
        Intent i = new Intent(context, TopListActivity.class);
        i.putExtra(ARG_HOME_PLAYLIST, playlistBean);
        context.startActivity(i);
    }

    /**
     * Entry from a saved folder, used as is.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent i = new Intent(context, TopListActivity.class);
        i.putExtra(ARG_FOLDER, folder);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_playlist);

        setRootPadding();

        mGenresToolbar = findViewById(R.id.genres_toolbar);
        mAdContainer = findViewById(R.id.ad_container);
        setSupportActionBar(mGenresToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mArgPlaylistBean = getIntent().getParcelableExtra(ARG_HOME_PLAYLIST);
        Folder argUserFolder = getIntent().getParcelableExtra(ARG_FOLDER);

        // Builds a folder from the catalog bean, starting as FOLDER_TYPE_DATABASE and copying its
        // fields; the curated_playlist and search_playlist types switch the folder type to
        // FOLDER_TYPE_YOUTUBE.
        if (mArgPlaylistBean != null && argUserFolder == null) {
            mFolder = new Folder();
            mFolder.setFolder_type("FOLDER_TYPE_DATABASE");
            mFolder.setFolder_name(mArgPlaylistBean.getTitle());
            mFolder.setUpdate_time(mArgPlaylistBean.getUpdate_date());
            mFolder.setCreate_time(mArgPlaylistBean.getCreate_date());
            mFolder.setThumbnail(mArgPlaylistBean.getThumbnail());
            mFolder.setUnique_id(mArgPlaylistBean.getId());
            mFolder.setDb_type(mArgPlaylistBean.getType());
            mFolder.setDb_type_id(mArgPlaylistBean.getType_id());
            mFolder.setDb_type_category(mArgPlaylistBean.getType_category());

            mFolder.setPlaylist_id(mArgPlaylistBean.getPlaylistId());
            mFolder.setVideo_count(mArgPlaylistBean.getCount());
            mFolder.setViews(mArgPlaylistBean.getViews());
            if (mArgPlaylistBean.getType().equals("genres")) {
                mFolder.setDb_type("genres");
            } else if (mArgPlaylistBean.getType().equals("country")) {
                mFolder.setDb_type("country");
            } else if (mArgPlaylistBean.getType().equals("charts")) {
                mFolder.setDb_type("charts");
            } else if (mArgPlaylistBean.getType().equals("curated_playlist")) {
                mFolder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                mFolder.setDb_type("curated_playlist");
            } else if (mArgPlaylistBean.getType().equals("search_playlist")) {
                mFolder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                mFolder.setDb_type("search_playlist");
            }
        } else if (argUserFolder != null && mArgPlaylistBean == null) {
            mFolder = argUserFolder;
        } else {
            ToastUtil.showMessage("Sorry application error happens");
            finish();
            return;
        }

        loadInfo();

        if (SuperSp.isFromFacebook(getApplicationContext())) {
            loadAd();
        }
    }

    private void loadAd() {
        // With getIfRemove set, the MAX banner is registered as a lifecycle observer so it follows
        // this activity's lifecycle, and the container is made visible only when it loads;
        // otherwise AdmobNativeBanner fills the same container.
        if (SuperAdSp.INSTANCE.getIfRemove()){
            MaxNativeWithLifeCycle ad = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(this)
                    .setRootView(mAdContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            mAdContainer.setVisibility(View.VISIBLE);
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
                    })
                    .build();
            this.getLifecycle().addObserver(ad);
        }else {
            new AdmobNativeBanner().loadNativeAd(this, AdmobConfig.INSTANCE.getNative_Ad_Id(), mAdContainer, new AdmobListener() {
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

    public void loadInfo() {
        String name;
        // For country playlists the folder name holds a country code, turned into a display name
        // by CountryUtil; other types show the name unchanged.
        if ("country".equals(mFolder.getDb_type())) {
            name = CountryUtil.getCountryNameByCode(mFolder.getFolder_name());
        } else {
            name = mFolder.getFolder_name();
        }
        mGenresToolbar.setTitle(name);

        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.fragment_container);
        // A fragment is only added when the container is empty, so a restored fragment is kept,
        // and mTopListFragment is the one shown either way.
        if (currentFragment == null) {
            // Reverses the mapping from onCreate, so both entry paths hand the fragment a bean of
            // the same shape.
            PlaylistBean argPlaylistBean = new PlaylistBean();
            argPlaylistBean.setCreate_date(mFolder.getCreate_time());
            argPlaylistBean.setUpdate_date(mFolder.getUpdate_time());
            argPlaylistBean.setId(mFolder.getUnique_id());
            argPlaylistBean.setThumbnail(mFolder.getThumbnail());
            argPlaylistBean.setTitle(mFolder.getFolder_name());
            argPlaylistBean.setType(mFolder.getDb_type());
            argPlaylistBean.setType_id(mFolder.getDb_type_id());
            argPlaylistBean.setType_category(mFolder.getDb_type_category());
            argPlaylistBean.setPlaylistId(mFolder.getPlaylist_id());
            argPlaylistBean.setViews(mFolder.getViews());
            argPlaylistBean.setCount(mFolder.getVideo_count());

            // A preloaded song list is passed on only when the catalog bean has songs; the folder
            // entry leaves it unset.
            if (mArgPlaylistBean != null && mArgPlaylistBean.getMusicBeanList().size() != 0) {
                argPlaylistBean.setMusicBeanList(mArgPlaylistBean.getMusicBeanList());
            }
            mTopListFragment = TopListFragment.newInstance(argPlaylistBean);
            fm.beginTransaction()
                    .add(R.id.fragment_container, mTopListFragment)
                    .commitAllowingStateLoss();
        } else {
            mTopListFragment = (TopListFragment) currentFragment;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_save:
                // Each fragment action bails out while no fragment is attached, as the menu can
                // exist before loadInfo runs or after onCreate closed early.
                if (mTopListFragment == null) break;
                // mFolder is replaced by the folder DBHelper returns, and the fragment then saves
                // its songs into My Music.
                mFolder = DBHelper.createUserFolder(mFolder);
                mTopListFragment.saveToMyMusic();
                break;
            case R.id.menu_shuffle:
                if (mTopListFragment == null) break;
                mTopListFragment.playAllMusicShuffle();
                break;
            case R.id.menu_play_all:
                if (mTopListFragment == null) break;
                mTopListFragment.playAllMusicOrder();
                break;
            case R.id.menu_search:
                // Search exists only for genres; for example the folder name "Jazz" becomes the
                // query "jazz music".
                if (mFolder != null && "genres".equals(mFolder.getDb_type())) {
                    String query = mFolder.getFolder_name().toLowerCase() + " music";
                    SearchActivity.actionStart(this, query);
                }
                break;
            default:
                break;
        }
        // Every case falls through to the superclass, including home after finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_choise, menu);
        // The search item is made visible only for genre playlists, matching the check in
        // onOptionsItemSelected.
        if (mFolder != null && "genres".equals(mFolder.getDb_type())) {
            menu.findItem(R.id.menu_search).setVisible(true);
        }
        return true;
    }
}
