/*
 * Fills a HomeFragment's ViewPager and TabLayout fields from a source view, failing if either ID
 * is missing or has the wrong type. unbind nulls both fields and this binder's target, so it can
 * run only once.
 */
package valvilia.smartmusic.musicplayer.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import valvilia.smartmusic.musicplayer.R;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mVpChart = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'mVpChart'", ViewPager.class);
        target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMainTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Reading target into a local first lets the null check and the clearing of this.target
        // happen before the fragment's fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpChart = null;
        target.mMainTabLayout = null;
    }
}
