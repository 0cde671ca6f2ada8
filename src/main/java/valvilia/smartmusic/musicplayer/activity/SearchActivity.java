/*
 * Hosts `SearchFragment2` in the fragment container, created with the search key from the starting
 * intent. Back presses go to the fragment first, and the activity handles them only when the
 * fragment does not.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.fragment.SearchFragment2;

/**
 * The search screen; a key given at start is searched at once.
 */
public class SearchActivity extends BaseActivity {
    private static final String ARG_KEY = "search_key";

    public static void actionStart(Context context, String key) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra(ARG_KEY, key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setRootPadding();
        // After the activity is recreated, the `FragmentManager` restores the existing fragment.
        // This check keeps a second search fragment from being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SearchFragment2.newInstance(getIntent().getStringExtra(ARG_KEY)))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A true result from the fragment means it consumed the press. Otherwise, or when another
        // fragment is shown, the default back behaviour runs.
        if (!(fragment instanceof SearchFragment2) || !((SearchFragment2) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
