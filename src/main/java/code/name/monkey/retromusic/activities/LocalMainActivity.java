/*
 * Lays out a four-tab local library screen and starts a background scan of the device's songs.
 * Each tab selection builds a fresh fragment into the frame. GroupFragment listens on EventBus
 * only while its view exists. It rebuilds its folder or artist list from the LocalModule singleton
 * when the scan's event or a delete event arrives. PlaylistsFragment reads its playlists from
 * LocalDBHelper and reads them again after each create or delete.
 */
package code.name.monkey.retromusic.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.localmusic.local.SongFragment;
import valvilia.smartmusic.musicplayer.localmusic.local.SubSongsActivity;
import valvilia.smartmusic.musicplayer.localmusic.local.TempItem;
import valvilia.smartmusic.musicplayer.localmusic.local.LocalSubPlaylistAct;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalFolder;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalModule;
import valvilia.smartmusic.musicplayer.localmusic.localutil.LocalMusicUtils;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.LocalSongDeleteEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.MainDataSuccessBus;
import valvilia.smartmusic.musicplayer.localmusic.view.LocalFolderAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The local music library, opened from the Library tab once the storage permission is held. It
 * scans the device's songs into LocalModule, posts MainDataSuccessBus, and shows them in the tabs
 * Songs, Folders, Artists and Playlists.
 */
public class LocalMainActivity extends BaseActivity {
    /**
     * Tab titles in tab order; showTab treats each index here as a tab position, so reordering
     * this array changes which fragment each title opens.
     */
    private static final int[] TABS = {R.string.local_songs, R.string.local_folders, R.string.local_artists, R.string.local_playlists};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.local_music);
        toolbar.setNavigationIcon(R.drawable.g1);
        toolbar.setNavigationOnClickListener(v -> finish());

        TabLayout tabs = findViewById(R.id.tabs);
        for (int title : TABS) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // Every selection builds a new fragment; reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first tab as it is added, before this listener exists, so that tab
        // is shown by hand. After recreation the fragment manager restores the fragment already in
        // local_frame.
        if (savedInstanceState == null) {
            showTab(0);
        }

        // The scan runs on a plain thread at every onCreate, recreation included. The event is
        // posted from this thread, and subscribers marked ThreadMode.MAIN receive it on the main
        // thread.
        new Thread(() -> {
            LocalMusicUtils.loadSongs(this);
            EventBus.getDefault().post(new MainDataSuccessBus());
        }).start();
    }

    private void showTab(int position) {
        // Only 0 and 3 have their own fragments; any other position is a GroupFragment showing
        // artists only for 2, e.g. position 1 gives newInstance(false), the folders.
        Fragment fragment = position == 0 ? new SongFragment() : position == 3 ? new PlaylistsFragment() : GroupFragment.newInstance(position == 2);
        // replace removes the previous tab's fragment, so a GroupFragment's onDestroyView runs and
        // unregisters it from EventBus.
        getSupportFragmentManager().beginTransaction().replace(R.id.local_frame, fragment).commit();
    }

    /**
     * The folders, or with "artists" the artists, of LocalModule; a row opens its songs.
     */
    public static class GroupFragment extends Fragment {
        RecyclerView recyclerView;

        /**
         * The choice travels in the arguments Bundle, which the fragment manager keeps across
         * recreation, so setData can read it on any later event.
         */
        static GroupFragment newInstance(boolean artists) {
            Bundle args = new Bundle();
            args.putBoolean("artists", artists);
            GroupFragment fragment = new GroupFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The song list layout is reused, and its progress view is hidden because setData
            // reads LocalModule at once.
            View v = inflater.inflate(R.layout.fragment_song, container, false);
            v.findViewById(R.id.progress).setVisibility(View.GONE);
            recyclerView = v.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Registration comes after recyclerView is set, which every setData call needs. The
            // first setData shows whatever LocalModule holds now, and a later MainDataSuccessBus
            // redraws it.
            EventBus.getDefault().register(this);
            setData(null);
            return v;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unregistered together with the view, so no event reaches setData while recyclerView
            // belongs to a destroyed view.
            EventBus.getDefault().unregister(this);
        }

        /**
         * Runs on the main thread when the background scan posts its event, and redraws the same
         * way as a delete.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void dataLoadSuccess(MainDataSuccessBus data) {
            setData(null);
        }

        // LocalModule rebuilds its lists on a delete, so they are read anew.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void setData(LocalSongDeleteEvent bus) {
            // Needs the arguments set by newInstance.
            boolean artists = getArguments().getBoolean("artists");
            LocalModule module = LocalModule.getInstance();
            List<TempItem> items = artists ? module.getArtistsList() : module.getFoldersList();
            // A new adapter per call captures this call's items, so positions bound later index
            // the list read here.
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(getContext()).inflate(R.layout.local_music_item, parent, false);
                    // Rows get no more-menu and one fixed cover, whatever the group.
                    row.findViewById(R.id.iv_more).setVisibility(View.GONE);
                    ((ImageView) row.findViewById(R.id.cover)).setImageResource(R.drawable.new_album_large);
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    TempItem item = items.get(position);
                    ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getName());
                    ((TextView) holder.itemView.findViewById(R.id.desc)).setText(item.getNumbers());
                    // The group's songs are looked up by name in the artist or folder map when the
                    // row is clicked, not when it is bound, so the click sees the map LocalModule
                    // holds then.
                    holder.itemView.findViewById(R.id.rl_content).setOnClickListener(v -> SubSongsActivity.actionStart(getContext(),
                            (artists ? module.getArtistMap() : module.getFolderMap()).get(item.getName()), item.getName()));
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            });
        }
    }

    /**
     * The local playlists: create one, open one (LocalSubPlaylistAct), delete one from its menu.
     */
    public static class PlaylistsFragment extends Fragment {
        RecyclerView recyclerView;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.local_playlists, container, false);
            recyclerView = v.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Each tap builds a fresh EditText for its own dialog, and the positive handler reads
            // it when pressed.
            v.findViewById(R.id.create_playlist).setOnClickListener(view -> {
                EditText name = new EditText(getContext());
                name.setHint(R.string.local_playlist_name);
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.local_create_playlist)
                        .setView(name)
                        .setPositiveButton(R.string.local_create, (dialog, which) -> {
                            // An empty name makes no playlist.
                            if (name.getText().toString().trim().length() > 0) {
                                // The name is stored trimmed, e.g. "  Rock " becomes "Rock".
                                // Nothing here checks for a playlist with the same name.
                                LocalDBHelper.createLocalFolder(new LocalFolder(null, name.getText().toString().trim()));
                                // Reads the whole list from the database again so the new playlist
                                // appears.
                                setData();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            });
            setData();
            return v;
        }

        /**
         * Every call reads all playlists from LocalDBHelper and replaces the adapter. The recycler
         * view is handed to the adapter as well.
         */
        void setData() {
            recyclerView.setAdapter(new LocalFolderAdapter(getContext(), LocalDBHelper.getAllLocalFolder(), recyclerView, new LocalFolderAdapter.IFolderListener() {
                @Override
                public void onFolderItemClick(LocalFolder folder) {
                    LocalSubPlaylistAct.actionStart(getContext(), folder);
                }

                @Override
                public void onFolderDeleteClick() {
                    // A delete is reported without the folder, so the whole list is read again.
                    setData();
                }
            }));
        }
    }
}
