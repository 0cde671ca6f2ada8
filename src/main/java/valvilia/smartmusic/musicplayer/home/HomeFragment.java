/*
 * Declares a fragment's chart ViewPager and tab layout as package-visible fields, which
 * HomeFragment_ViewBinding assigns and clears.
 */
package valvilia.smartmusic.musicplayer.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import valvilia.smartmusic.musicplayer.R;

public class HomeFragment extends Fragment {

    @BindView(R.id.vp_chart)
    ViewPager mVpChart;

    @BindView(R.id.main_tab_layout)
    TabLayout mMainTabLayout;


}
