/*
 * Shows one channel's results. onCreate reads a HomeChannel parcel from the launching intent, uses
 * its title for the toolbar, and hosts a SearchResultForChannel fragment built from its channel
 * id. Without that extra, no toolbar title, action bar or fragment is set up, and only the bare
 * layout appears.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.fragment.SearchResultForChannel;
import valvilia.smartmusic.musicplayer.home.HomeChannel;

public class ChannelActivity extends BaseActivity {

    Toolbar mSettingToolbar;

    HomeChannel mHomeChannel;
    /**
     * Whoever starts this activity must store the HomeChannel parcelable extra under this key.
     */
    private static String PARAM = "HomeChannel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singel);
        setRootPadding();
        mSettingToolbar = findViewById(R.id.setting_toolbar);
        if (getIntent() != null) {
            mHomeChannel = getIntent().getParcelableExtra(PARAM);
        }
        if (null != mHomeChannel) {
            mSettingToolbar.setNavigationIcon(R.drawable.g1);
            mSettingToolbar.setTitle(mHomeChannel.getChannelTitle());
            setSupportActionBar(mSettingToolbar);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Checking the container first stops a second fragment from being stacked when the
            // activity is recreated, because the fragment manager restores the one it added
            // earlier.
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment == null) {
                SearchResultForChannel mSearchResultFragment = SearchResultForChannel.newInstance(mHomeChannel.getChannelId());
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, mSearchResultFragment)
                        .commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen, and the item
        // is still forwarded to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
