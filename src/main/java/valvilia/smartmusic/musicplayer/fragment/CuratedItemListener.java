/*
 * Opens TopListActivity for a tapped curated playlist, then shows an AdMob interstitial when
 * AdUtils.getRandomBoolean(100) returns true. Taps on "view all" do nothing.
 */
package valvilia.smartmusic.musicplayer.fragment;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;

import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.home.IHomeListener;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;

/**
 * The charts tab's curated playlists: a card opens its playlist, with the interstitial the chart
 * cards show too.
 */
public class CuratedItemListener implements IHomeListener {
    private final NewTopFragment mFragment;

    public CuratedItemListener(NewTopFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPlaylistItemClick(PlaylistBean playlist) {
        TopListActivity.actionStart(mFragment.requireContext(), playlist);
        // Checked after the screen is started, so the playlist opens whether or not an ad follows.
        if (AdUtils.INSTANCE.getRandomBoolean(100)) {
            AdmobInterstitialSingleton.Companion.getInstance(mFragment.getActivity(), new EmptyAdmobListener()).showInterstitialNow();
        }
    }

    @Override
    public void onViewAllClick(String title) {
    }
}
