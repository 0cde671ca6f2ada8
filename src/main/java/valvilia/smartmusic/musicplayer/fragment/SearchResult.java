/*
 * Shows search results for one query as two swipeable tabs, music and playlists, and may add a
 * native ad banner below them. newInstance puts the query in the fragment arguments. onCreate
 * reads it back, and onCreateView builds the two child pages from it, then wires a TabLayout to a
 * ViewPager. MainPager serves pages and titles from two parallel lists: mSearchResults and
 * mNameList. An ad is requested only when SuperSp.isFromFacebook returns true, and SuperAdSp picks
 * which of two ad loaders fills adContainer.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;
import com.google.android.material.tabs.TabLayout;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends Fragment {
    /**
     * Paired by index with mNameList: position 0 is the music page and position 1 the playlist
     * page; MainPager reads both lists at the same positions.
     */
    List<Fragment> mSearchResults;
    TabLayout mMainTabLayout;
    TabLayout.Tab mTabTop;
    ViewPager mVpChart;
    List<String> mNameList;

    /**
     * The query travels in the arguments Bundle because the framework re-creates fragments through
     * the empty constructor, which would lose a plain field.
     */
    public static SearchResult newInstance(String queryKey) {
        SearchResult fragment = new SearchResult();

        Bundle args = new Bundle();
        args.putString(ARG_QUERY_KEY, queryKey);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_QUERY_KEY = "ARG_QUERY_KEY";
    private String mQueryKey;

    public SearchResult() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Must run before onCreateView, because setFragments passes mQueryKey to both child
            // pages; with no arguments it stays null.
            mQueryKey = getArguments().getString(ARG_QUERY_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_search_result, container, false);
        mVpChart = view.findViewById(R.id.vp_chart);
        mMainTabLayout = view.findViewById(R.id.main_tab_layout);
        adContainer = view.findViewById(R.id.ad_container);

        // Has to come before the adapter and the tab titles below, which read mSearchResults and
        // mNameList.
        setFragments();

        mMainTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter is attached after setupWithViewPager, so the tabs are built from MainPager's
        // two pages; getTabAt(0) and getTabAt(1) exist only because getCount returns 2.
        mMainTabLayout.setupWithViewPager(mVpChart);
        // The child fragment manager makes the result pages children of this fragment, so they
        // follow its lifecycle.
        mVpChart.setAdapter(new MainPager(getChildFragmentManager()));
        mTabTop = mMainTabLayout.getTabAt(0).setText(mNameList.get(0));
        mTabTop = mMainTabLayout.getTabAt(1).setText(mNameList.get(1));

        // With the flag false, no ad is requested and adContainer is left as the layout defines
        // it.
        if (SuperSp.isFromFacebook(getContext())){
            loadAd();
        }

        return view;
    }

    LinearLayout adContainer;

    private void loadAd() {
        // When getIfRemove is true the MAX native loader is used; otherwise the Admob native
        // banner loads into the same container.
        if (SuperAdSp.INSTANCE.getIfRemove()){
            MaxNativeWithLifeCycle nativeWithLifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(getContext())
                    .setRootView(adContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void onHidden() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void success() {
                            // This is the only callback in either branch that changes the
                            // container's visibility; every other callback is empty.
                            adContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void failed() {

                        }
                    })
                    .build();
            // Registering on this fragment's lifecycle lets the native ad object receive its
            // lifecycle events, since nothing else here keeps or releases it.
            getLifecycle().addObserver(nativeWithLifeCycle);
        }else {
            new AdmobNativeBanner().loadNativeAd(getContext(),
                    AdmobConfig.INSTANCE.getNative_Ad_Id(),
                    adContainer,
                    new AdmobListener() {
                        @Override
                        public void success() {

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
    }

    /**
     * Each call builds fresh page instances and fresh titles. The two lists must keep the same
     * length and order, or getPageTitle and getItem would disagree.
     */
    void setFragments() {
        mSearchResults = new ArrayList<>();
        mSearchResults.add(SearchVideo.newInstance(mQueryKey));
        mSearchResults.add(SearchPlaylist.newInstance(mQueryKey));

        mNameList = new ArrayList<>();
        mNameList.add("Music");
        mNameList.add("Playlist");
    }


    /**
     * Inner class, so every call reads the outer fragment's current lists rather than copies.
     */
    class MainPager extends FragmentStatePagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return mNameList.get(position);
        }

        public MainPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setFragments instead of creating one, so the pager
            // shows the pages that carry mQueryKey.
            return mSearchResults.get(position);
        }

        @Override
        public int getCount() {
            return mSearchResults.size();
        }
    }
}
