/*
 * Shows the songs of one playlist passed in the start intent. onCreate sets up the toolbar and the
 * list, then loads the songs on a worker thread and hands them back to the UI thread. There
 * showSongs builds a type 1 LocalSongsAdapter. Removing a song deletes it from the database and
 * from the list the adapter shares, then refreshes the rows.
 */
package valvilia.smartmusic.musicplayer.localmusic.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalFolder;

import java.util.List;

/**
 * The songs of one local playlist (LocalFolder). A song's menu removes it from the playlist.
 */
public class LocalSubPlaylistAct extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;

    LocalFolder mFolder;
    List<Song> mSongs;
    LocalSongsAdapter adapter;

    /**
     * The playlist goes under "folder", which onCreate reads.
     */
    public static void actionStart(Context context, LocalFolder folder) {
        Intent intent = new Intent(context, LocalSubPlaylistAct.class);
        intent.putExtra("folder", folder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_sub_playlist);
        ButterKnife.bind(this);
        // Read as a Parcelable under the key actionStart uses; the toolbar title below reads it at
        // once.
        mFolder = getIntent().getParcelableExtra("folder");

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mFolder.getFolder_name());
        toolbar.setNavigationIcon(R.drawable.g1);
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The songs are read off the main thread; the progress shows until they are in.
        progress.setVisibility(View.VISIBLE);
        new Thread(() -> {
            List<Song> songs = LocalDBHelper.getSongListByFolder(mFolder);
            // showSongs touches views and sets the adapter, so it must run on the main thread.
            runOnUiThread(() -> showSongs(songs));
        }).start();
    }

    private void showSongs(List<Song> songs) {
        progress.setVisibility(View.GONE);
        mSongs = songs;
        // Type 1 makes the adapter offer only the remove item, so the other two callbacks are left
        // empty.
        adapter = new LocalSongsAdapter(this, 1, mSongs, recyclerview, new LocalSongsAdapter.ILocalListener() {
            @Override
            public void onSongDelete(Song song) {
            }

            @Override
            public void onSongDeleteFromPlaylist(Song song) {
                LocalDBHelper.deletePlaylistSong(mFolder, song);
                // mSongs is the adapter's own list. Song does not override equals, so this removes
                // the same object the row was bound to.
                mSongs.remove(song);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSongAddToPlaylist(Song song) {
            }
        });
        recyclerview.setAdapter(adapter);
    }
}
