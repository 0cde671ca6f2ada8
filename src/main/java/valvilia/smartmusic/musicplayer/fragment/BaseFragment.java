package valvilia.smartmusic.musicplayer.fragment;

import androidx.fragment.app.Fragment;

/**
 * A screen fragment that loads its own data and may take the back press.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void fetchData();

    /**
     * True when the fragment handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
