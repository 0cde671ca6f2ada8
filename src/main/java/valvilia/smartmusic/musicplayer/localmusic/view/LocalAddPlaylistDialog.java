/*
 * Dialog that lists every local folder and adds the song it was given to whichever folder row the
 * user taps, then closes itself. newInstance packs the Song into the arguments Bundle.
 * onCreateView binds the views, reads the song back, loads the folders from LocalDBHelper and
 * hands them to the inner ListAdapter. That adapter's row holders report taps through
 * FolderListener. onDestroyView releases the ButterKnife bindings made in onCreateView.
 */
package valvilia.smartmusic.musicplayer.localmusic.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.local.Song;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalFolder;

import java.util.List;

/**
 * 将本地歌曲添加到创建的文件夹
 */

public class LocalAddPlaylistDialog extends DialogFragment {

    @BindView(R.id.title)
    TextView mTitle;

    Song mSong;

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;

    List<LocalFolder> mFolders;
    Unbinder unbinder;

    /**
     * Build the dialog with this method, not the constructor: the song travels in the arguments
     * Bundle under the key "song", which onCreateView reads back, so it is still there if the
     * fragment is re-created.
     */
    public static LocalAddPlaylistDialog newInstance(Song song) {
        Bundle args = new Bundle();
        args.putParcelable("song", song);

        LocalAddPlaylistDialog fragment = new LocalAddPlaylistDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_to_playlist, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Needs the arguments set by newInstance; a fragment built with the bare constructor has
        // no arguments, and this call then fails.
        mSong = getArguments().getParcelable("song");
        // The folder list is read once each time the view is created, so folders added while the
        // dialog is open are not listed.
        mFolders = LocalDBHelper.getAllLocalFolder();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPlaylist.setLayoutManager(linearLayoutManager);
        // Runs on a row tap: the song is stored in the tapped folder first, and only then is the
        // dialog dismissed.
        mRvPlaylist.setAdapter(new ListAdapter(mFolders, getActivity(), new FolderListener() {
            @Override
            public void onFolderClick(LocalFolder folder) {
                //添加歌曲到文件夹
                LocalDBHelper.addSongToFolder(folder, mSong);
                //关闭
                getDialog().dismiss();
            }
        }));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls mTitle and mRvPlaylist through the generated binding; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Adapter with one row per folder, each showing the folder name; taps go to the FolderListener
     * passed in.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListHolder> {

        List<LocalFolder> mFolders;
        Context mContext;
        FolderListener mFolderListener;

        public ListAdapter(List<LocalFolder> folders, Context context, FolderListener folderListener) {
            this.mFolders = folders;
            this.mContext = context;
            this.mFolderListener = folderListener;
        }

        @NonNull
        @Override
        public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListHolder(LayoutInflater.from(mContext).inflate(R.layout.play_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return mFolders.size();
        }

        class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ListHolder(@NonNull View itemView) {
                super(itemView);
                mLayout = itemView.findViewById(R.id.ll_item);
                mCover = itemView.findViewById(R.id.iv_cover);
                mName = itemView.findViewById(R.id.tv_name);
                mLayout.setOnClickListener(this);
            }

            LinearLayout mLayout;
            ImageView mCover;
            TextView mName;

            LocalFolder mFolder;

            /**
             * Keeps the folder for this position so onClick reports the folder the row shows now,
             * even after the holder is recycled.
             */
            public void bindData(int position) {
                mFolder = mFolders.get(position);
                mName.setText(mFolder.getFolder_name());
            }

            @Override
            public void onClick(View v) {
                mFolderListener.onFolderClick(mFolder);
            }
        }
    }

    /**
     * Callback from a row tap to the dialog; it receives the folder that was last bound to the
     * tapped row.
     */
    public interface FolderListener {
        void onFolderClick(LocalFolder folder);
    }

}
