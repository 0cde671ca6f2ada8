/*
 * Shows every local song from LocalModule's shared list in a vertical list. It rebuilds the
 * adapter on resume, when a data-loaded event arrives and when a song-delete event arrives. A
 * confirmed delete first removes the song from LocalModule, which posts the delete event that
 * refreshes this list. The file and database rows are then deleted on a background thread. Event
 * bus registration spans view creation to view destruction, so the handlers only run while the
 * views they touch exist.
 */
package valvilia.smartmusic.musicplayer.localmusic.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalModule;
import valvilia.smartmusic.musicplayer.localmusic.localutil.LocalUtil;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.LocalSongDeleteEvent;
import valvilia.smartmusic.musicplayer.localmusic.playing.bus.MainDataSuccessBus;
import valvilia.smartmusic.musicplayer.localmusic.view.LocalAddPlaylistDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongFragment extends Fragment {
    ProgressBar progressBar;

    RecyclerView recyclerView;
    LocalSongsAdapter adapter;
    List<Song> songList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_song, container, false);
        recyclerView =  v.findViewById(R.id.recyclerview);

        progressBar =  v.findViewById(R.id.progress);
        // Registering here pairs with the unregister in onDestroyView, because the handlers use
        // progressBar and recyclerView, which are only set from this point on.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songDeleteEvent(LocalSongDeleteEvent bus){
        setData(LocalModule.getInstance().getSongList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is hidden here as well as on load success, so resuming shows whatever
        // LocalModule holds at that moment, even before MainDataSuccessBus arrives.
        progressBar.setVisibility(View.GONE);
        setData(LocalModule.getInstance().getSongList());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataLoadSuccess(MainDataSuccessBus data) {
        progressBar.setVisibility(View.GONE);
        setData(LocalModule.getInstance().getSongList());
    }

    public void setData(List<Song> list) {
        // songList refers to the passed list itself, so the adapter reads LocalModule's shared
        // list directly. Each call builds a fresh adapter and layout manager.
        songList = list;
        adapter = new LocalSongsAdapter(getContext(), 0, songList, null, new LocalSongsAdapter.ILocalListener() {
            @Override
            public void onSongDelete(final Song song) {
                MaterialDialog builder = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
                builder.title(R.string.dialog_delele_title, null);
                builder.message(R.string.dialog_delele_content, null, null);

                builder.positiveButton(R.string.delete, null, new Function1<MaterialDialog, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog) {
                        // This removal runs on the main thread before the background work, and it
                        // posts LocalSongDeleteEvent, so songDeleteEvent refreshes the list at
                        // once.
                        LocalModule.getInstance().songDelete(song);
                        // File and database deletion run on a plain thread, so the button callback
                        // returns without waiting for disk or database I/O.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LocalUtil.deleteSongFile(getContext(), song);
                                LocalDBHelper.deleteSongFromTable(song);
                            }
                        }).start();

                        return Unit.INSTANCE;
                    }
                });
                builder.negativeButton(R.string.cancel, null, null);
                builder.show();
            }

            @Override
            public void onSongDeleteFromPlaylist(Song song) {
            }

            @Override
            public void onSongAddToPlaylist(final Song song) {
                // Adding to a playlist is left to LocalAddPlaylistDialog, shown under the tag
                // "add".
                DialogFragment df = LocalAddPlaylistDialog.newInstance(song);
                df.show(getFragmentManager(), "add");

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
}
