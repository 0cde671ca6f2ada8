/*
 * Shows a ranked chart from a raw list whose element type is fixed by the `mType` passed to the
 * constructor. Song rows cast elements to `MusicBean` and show the favorite and more buttons.
 * Artist rows cast to `ArtistBean` and hide both buttons. The rank is the position plus one. Every
 * tap hands the row's bound item, as a raw object, to the `ItemListener`.
 */
package valvilia.smartmusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.ArtistBean;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

/**
 * A ranked chart: songs (type TYPE_SONG, MusicBean) or artists (TYPE_ARTIST, ArtistBean).
 */
public class NewTopListAdapter extends RecyclerView.Adapter<NewTopListAdapter.Holder> {
    public static final int TYPE_SONG = 0;
    public static final int TYPE_ARTIST = 1;

    private final Context mContext;
    /**
     * Each element must match `mType`: `MusicBean` for `TYPE_SONG` and `ArtistBean` for
     * `TYPE_ARTIST`. Otherwise bind throws a `ClassCastException`.
     */
    private final List mList;
    private final int mType;
    /**
     * This is kept raw so the holder can pass its untyped `mItem` to the listener; the caller
     * supplies a listener whose item type matches the list.
     */
    private final ItemListener mListener;

    public NewTopListAdapter(Context context, List list, int type, ItemListener listener) {
        mContext = context;
        mList = list;
        mType = type;
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.new_top_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final TextView mRank;
        private final ImageView mCover;
        private final TextView mTitle;
        private final TextView mDescription;
        private final ImageView mFavorite;
        private final View mMore;
        private Object mItem;

        /**
         * Covers the unchecked raw calls on `mListener` in the click handlers.
         */
        @SuppressWarnings("unchecked")
        Holder(View itemView) {
            super(itemView);
            mRank = itemView.findViewById(R.id.tv_rank);
            mCover = itemView.findViewById(R.id.iv_cover);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDescription = itemView.findViewById(R.id.tv_description);
            mFavorite = itemView.findViewById(R.id.iv_favorite);
            mMore = itemView.findViewById(R.id.iv_more);
            itemView.setOnClickListener(v -> mListener.onItemClick(mItem));
            // These are used without null checks, so `new_top_list_item` must contain `iv_more`
            // and `iv_favorite`.
            mMore.setOnClickListener(v -> mListener.onMoreItemClick(mItem));
            mFavorite.setOnClickListener(v -> {
                boolean favorite = !mFavorite.isSelected();
                // In download mode the icon is never selected, so the listener always receives
                // true. Otherwise the heart flips immediately.
                if (!SongActions.isDownloadOn(mContext)) mFavorite.setSelected(favorite);
                mListener.onFavoriteClick(favorite, mItem);
            });
        }

        void bind(int position) {
            mItem = mList.get(position);
            // Position 0 is shown as rank "1".
            mRank.setText(String.valueOf(position + 1));
            boolean song = mType == TYPE_SONG;
            // Visibility is set on every bind, so a recycled row shows the buttons to match this
            // adapter's type.
            mFavorite.setVisibility(song ? View.VISIBLE : View.GONE);
            mMore.setVisibility(song ? View.VISIBLE : View.GONE);
            if (song) {
                MusicBean music = (MusicBean) mItem;
                mTitle.setText(music.getTitle());
                mDescription.setText(music.getChannelTitle());
                ImageUtil.loadImage(mContext, music.getThumbnails(), mCover);
                boolean download = SongActions.isDownloadOn(mContext);
                mFavorite.setImageResource(download ? R.drawable.ic_download : R.drawable.selector_favorite);
                mFavorite.setSelected(!download && DBHelper.isFavoriteVideo(music));
            } else {
                ArtistBean artist = (ArtistBean) mItem;
                mTitle.setText(artist.getTitle());
                // The view count is passed into the `artist_views` format string.
                mDescription.setText(mContext.getString(R.string.artist_views, artist.getViewCount()));
                ImageUtil.loadImage(mContext, artist.getThumbnail(), mCover);
            }
        }
    }
}
