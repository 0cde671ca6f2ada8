/*
 * Shows one folder's songs from the list passed to newInstance, not read from the database, and
 * keeps that list, the database and the adapter in step on deletes. Taps queue the whole list from
 * the tapped song and start YTService. The host calls playAllMusicOrder, playAllMusicShuffle and
 * cleanAllItem, and the delete from the more sheet comes back through onDeleteClick.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.LoadingAdapter;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.dialog.BottomMoreDialog;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.player.YTService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The songs of one user folder (History, Favorites or the user's own): a tap plays the folder
 * from that song; play all, shuffle and clean come from the host's menu.
 */
public class FolderListFragment extends Fragment implements BottomMoreDialog.Listener {
    private static final String ARG_LIST = "list";
    private static final String ARG_FOLDER = "folder";

    /**
     * The folder's songs. The adapter is handed this same list after every change, and the play
     * methods copy it.
     */
    private ArrayList<MusicBean> mDataList;
    private Folder mFolder;
    private LoadingAdapter<MusicBean> mAdapter;
    private View mEmpty;

    public static FolderListFragment newInstance(ArrayList list, Folder folder) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, list);
        args.putParcelable(ARG_FOLDER, folder);
        FolderListFragment fragment = new FolderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataList = requireArguments().getParcelableArrayList(ARG_LIST);
        mFolder = requireArguments().getParcelable(ARG_FOLDER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_content);
        mEmpty = view.findViewById(R.id.ll_nothing);
        // mAdapter and mEmpty are first set here, so the host's calls below need the view to have
        // been created.
        mAdapter = new LoadingAdapter<>(getContext(), recyclerView, new ItemListener<MusicBean>() {
            @Override
            public void onItemClick(MusicBean item) {
                // The whole folder goes to the queue, with the tapped song passed as the one to
                // start from. Unlike play, this does not clear the queue first.
                QueueLab.getQueueLab().addMusicListToQueue(mDataList, item);
                YTService.start(getActivity(), item);
            }

            @Override
            public void onMoreItemClick(MusicBean item) {
                BottomMoreDialog.newInstance(item, true).show(getChildFragmentManager(), "dialog");
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, MusicBean item) {
                SongActions.favoriteOrDownload(requireActivity(), isFavorite, item);
            }

            @Override
            public void onLoadingClick(LoadState state) {
            }
        });
        mAdapter.setItemLayoutId(R.layout.card_song_list_item);
        mAdapter.setDataList(mDataList);
        // The whole folder is given at once, so the footer takes the end state the search lists
        // use after their last page.
        mAdapter.setLoadingSate(LoadState.NO_RESULT);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        showEmpty();
        return view;
    }

    private void showEmpty() {
        mEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void playAllMusicOrder() {
        // A copy is passed, so later edits of mDataList here do not change the list given to the
        // queue.
        play(new ArrayList<>(mDataList));
    }

    public void playAllMusicShuffle() {
        List<MusicBean> list = new ArrayList<>(mDataList);
        // Example: [A, B, C] may shuffle to [C, A, B], and the queue then starts at C.
        Collections.shuffle(list);
        play(list);
    }

    private void play(List<MusicBean> list) {
        // An empty folder leaves the queue and the player untouched.
        if (list.isEmpty()) {
            return;
        }
        // The queue is cleared first, then refilled with the list and its first song.
        QueueLab.getQueueLab().clearQueues();
        QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
        YTService.start(getActivity(), list.get(0));
    }

    /** Empties the folder. */
    public void cleanAllItem() {
        // The database goes first, then the in-memory list, then the adapter and the empty view,
        // so the screen matches what is stored.
        DBHelper.deleteAllVideo(mFolder);
        mDataList.clear();
        mAdapter.setDataList(mDataList);
        showEmpty();
    }

    @Override
    public void onDeleteClick(MusicBean video) {
        DBHelper.deleteVideoFromFolder(video, mFolder);
        // List.remove(Object) drops the first element equal to video by MusicBean.equals, and
        // removes nothing if no element matches.
        mDataList.remove(video);
        mAdapter.setDataList(mDataList);
        showEmpty();
    }
}
