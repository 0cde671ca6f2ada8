/*
 * Holds a fragment's two RecyclerView lists and its progress bar, which ChartsFragment_ViewBinding
 * fills from the inflated layout.
 */
package valvilia.smartmusic.musicplayer.home;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.fragment.BaseFragment;

public class ChartsFragment extends BaseFragment {

    /**
     * These fields are package-private rather than private because ChartsFragment_ViewBinding, in
     * the same package, assigns and clears them directly.
     */
    @BindView(R.id.rv_hottest)
    RecyclerView mRvHottest;

    @BindView(R.id.rv_global)
    RecyclerView mRvGlobal;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    public void fetchData() {

    }

}
