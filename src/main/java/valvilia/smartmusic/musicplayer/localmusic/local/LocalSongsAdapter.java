/*
 * Binds each Song of a list the owner supplies to a row showing its name, singer and album cover.
 * A row tap copies the whole list into LocalQueueLab as the play queue, marks the tapped song as
 * current and opens LocalPlayingActivity. Menu choices only call back into ILocalListener, so the
 * owner must change its list and notify the adapter itself. The holder keeps the song it was last
 * bound to, and the click handlers read that song.
 */
package valvilia.smartmusic.musicplayer.localmusic.local;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.localutil.LocalMusicUtils;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingActivity;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalQueueLab;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

/**
 * Song rows. A tap plays the list from that song; the more button's menu offers, for type 0 (the
 * library), add to playlist and delete, for type 1 (a playlist), remove from it.
 */
public class LocalSongsAdapter extends RecyclerView.Adapter<LocalSongsAdapter.SongHolder> {

    private Context mContext;
    /**
     * 0 gives the library menu; any other value gives the playlist menu.
     */
    private int mType;
    private List<Song> mSongs;
    private ILocalListener mListener;

    /**
     * The list is held by reference; recyclerView, like LocalFolderAdapter's, is not needed.
     */
    public LocalSongsAdapter(Context context, int type, List<Song> songs, RecyclerView recyclerView, ILocalListener listener) {
        mContext = context;
        mType = type;
        mSongs = songs;
        mListener = listener;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(mContext).inflate(R.layout.local_music_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        holder.bindData(mSongs.get(position));
    }

    @Override
    public int getItemCount() {
        return mSongs.size();
    }

    public interface ILocalListener {
        void onSongDelete(Song song);

        void onSongDeleteFromPlaylist(Song song);

        void onSongAddToPlaylist(Song song);
    }

    public class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, des;
        ImageView cover, iv_more;
        /**
         * Reset on every bind, since RecyclerView reuses holders for other positions, so clicks
         * always act on the row's current song.
         */
        Song mSong;

        public SongHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            des = itemView.findViewById(R.id.desc);
            cover = itemView.findViewById(R.id.cover);
            iv_more = itemView.findViewById(R.id.iv_more);
            // Both the row body and the more button send their clicks to onClick, which tells them
            // apart by view id.
            itemView.findViewById(R.id.rl_content).setOnClickListener(this);
            iv_more.setOnClickListener(this);
        }

        void bindData(Song song) {
            mSong = song;
            title.setText(song.getName());
            des.setText(song.getSinger());
            // The cover comes from the album art URI built from the song's album id.
            ImageUtil.loadImage(mContext, LocalMusicUtils.getSongImageUri(song.getAlbumId()), cover);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.iv_more) {
                // setQueues copies the list, so later removals from mSongs leave the queue
                // unchanged. The queue is set first so that next and previous can find the current
                // song in it.
                LocalQueueLab.getQueueLab().setQueues(mSongs);
                LocalQueueLab.getQueueLab().setCurrentSong(mSong);
                mContext.startActivity(new Intent(mContext, LocalPlayingActivity.class));
                return;
            }
            // The item ids are the titles' string ids.
            PopupMenu popupMenu = new PopupMenu(mContext, iv_more);
            Menu menu = popupMenu.getMenu();
            if (mType == 0) {
                menu.add(Menu.NONE, R.string.add_to_playlist, Menu.NONE, R.string.add_to_playlist);
                menu.add(Menu.NONE, R.string.delete, Menu.NONE, R.string.delete);
            } else {
                menu.add(Menu.NONE, R.string.remove_from_playlist, Menu.NONE, R.string.remove_from_playlist);
            }
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.string.add_to_playlist) {
                    mListener.onSongAddToPlaylist(mSong);
                } else if (item.getItemId() == R.string.delete) {
                    mListener.onSongDelete(mSong);
                } else {
                    // Only the remove item reaches here, since it is the one other item either
                    // menu adds.
                    mListener.onSongDeleteFromPlaylist(mSong);
                }
                // Returning true marks the click as handled.
                return true;
            });
            popupMenu.show();
        }
    }
}
