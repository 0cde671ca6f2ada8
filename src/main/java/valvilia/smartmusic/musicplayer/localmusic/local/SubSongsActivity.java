/*
 * Lists songs handed over through the intent by actionStart, under a toolbar showing the given
 * title with a back icon that finishes the activity. After confirmation, deleting a song removes
 * it from the shared LocalModule and from this screen's own list, then deletes the file and
 * database rows on a background thread. Adding to a playlist opens LocalAddPlaylistDialog. This
 * screen does not listen for delete events, so it updates its own list directly.
 */
package valvilia.smartmusic.musicplayer.localmusic.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.BaseActivity;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalModule;
import valvilia.smartmusic.musicplayer.localmusic.localutil.LocalUtil;
import valvilia.smartmusic.musicplayer.localmusic.view.LocalAddPlaylistDialog;

import java.util.ArrayList;

public class SubSongsActivity extends BaseActivity {
    RecyclerView recyclerView;
    LocalSongsAdapter adapter;
    ArrayList<Song> songArrayList;
    String name;
    Toolbar toolbar;
    /**
     * The songs travel under "data" and the title under "title". onCreate reads the same keys, so
     * both places must change together.
     */
    public static void actionStart(Context context, ArrayList<Song> songArrayList, String name) {
        Intent intent = new Intent(context, SubSongsActivity.class);
        intent.putParcelableArrayListExtra("data", songArrayList);
        intent.putExtra("title", name);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbartest);
        // getExtras() is null when no extras were put, so the activity has to be started through
        // actionStart or with the same extras.
        name = getIntent().getExtras().getString("title");
        // These songs are read back from the intent rather than taken from LocalModule's list, so
        // removing a song from LocalModule does not remove it from this list.
        songArrayList = getIntent().getParcelableArrayListExtra("data");


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(name);
        toolbar.setNavigationIcon(R.drawable.g1);
        // The click finishes the activity directly instead of going through the default up
        // navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerview);

        adapter = new LocalSongsAdapter(this, 0, songArrayList, null, new LocalSongsAdapter.ILocalListener() {
            @Override
            public void onSongDelete(final Song song) {
                MaterialDialog builder = new MaterialDialog(SubSongsActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                builder.title(R.string.dialog_delele_title, null);
                builder.message(R.string.dialog_delele_content, null, null);

                builder.positiveButton(R.string.delete, null, new Function1<MaterialDialog, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog) {
                        LocalModule.getInstance().songDelete(song);
                        // LocalModule's removal, matched by path, does not reach this list. This
                        // separate removal plus notifyDataSetChanged updates the screen, because
                        // the adapter was built on songArrayList.
                        songArrayList.remove(song);
                        adapter.notifyDataSetChanged();
                        // File and database deletion run off the UI thread, so the dialog callback
                        // returns at once.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LocalUtil.deleteSongFile(SubSongsActivity.this, song);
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
            public void onSongAddToPlaylist(final Song song) {
                DialogFragment df = LocalAddPlaylistDialog.newInstance(song);
                df.show(getSupportFragmentManager(), "add");

            }

            @Override
            public void onSongDeleteFromPlaylist(Song song) {

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SubSongsActivity.this, LinearLayoutManager.VERTICAL, false));
    }
}
