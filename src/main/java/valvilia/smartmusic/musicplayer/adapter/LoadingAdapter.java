/*
 * Shows a paged list of songs or playlists, with an optional ad row and a footer. Adapter
 * positions run over the data items, with one ad row inserted at `mAdPosition` once the data has
 * at least that many items, and a footer always in last place. `itemAt` converts positions back to
 * data indices, skipping the ad. The footer shows `mLoadState`; `setLoadingSate` changes it and
 * rebinds only that row. `setItemLayoutId` must be called before the first item row is created,
 * since item rows inflate that layout.
 */
package valvilia.smartmusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobNativeSmall;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.holder.LoadingHolder;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

/**
 * A paged list of songs (MusicBean) or playlists (PlaylistBean) in the given item layout, with a
 * footer that shows the LoadState and, when enabled, a native ad row at a fixed position.
 */
public class LoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view types are checked by `getItemViewType` in this order: footer first, then ad, then
     * item.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_AD = 2;

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final ItemListener<T> mListener;
    private List<T> mDataList;
    /**
     * Item rows inflate this layout, so it must be set before the list first shows data.
     */
    private int mItemLayoutId;
    private boolean mEnableAd;
    /**
     * This is an adapter position, not a data index, so it is also where the ad row itself
     * appears.
     */
    private int mAdPosition;
    /**
     * The footer starts in `LOADING` until the caller reports a failure or the end.
     */
    private LoadState mLoadState = LoadState.LOADING;

    public LoadingAdapter(Context context, RecyclerView recyclerView, ItemListener<T> listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    public void setItemLayoutId(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /** A native ad row at this position, once the list reaches it. */
    public void setEnableAd(boolean enableAd, int position) {
        // Nothing is notified here, so a change shows only at the next `setDataList` or rebind.
        mEnableAd = enableAd;
        mAdPosition = position;
    }

    public LoadState getLoadingSate() {
        return mLoadState;
    }

    /** Posted, so it is safe while the list is laying out or scrolling. */
    public void setLoadingSate(LoadState state) {
        mLoadState = state;
        // The footer is always the last position, so only that row is rebound.
        mRecyclerView.post(() -> notifyItemChanged(getItemCount() - 1));
    }

    private boolean hasAd() {
        // The ad needs at least `mAdPosition` data items. With position 5 and five items, the ad
        // sits after the fifth item, just above the footer; with four items there is no ad row.
        return mEnableAd && mDataList != null && mDataList.size() >= mAdPosition;
    }

    private T itemAt(int position) {
        // Rows after the ad are shifted back by one. With the ad at 5, position 6 reads data index
        // 5, while positions 0 to 4 map directly. The ad's own position never gets here, because
        // it has its own view type.
        return mDataList.get(hasAd() && position > mAdPosition ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        // There are data items, plus one ad, plus one footer. For example, 10 items with the ad at
        // 5 give 12 rows. Null or empty data still gives the single footer row.
        return (mDataList == null ? 0 : mDataList.size()) + (hasAd() ? 1 : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return TYPE_LOADING;
        return hasAd() && position == mAdPosition ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.list_load_more, parent, false), mListener);
        }
        if (viewType == TYPE_AD) {
            // The ad request starts when the holder is created, not at bind, so a recycled ad row
            // keeps the ad it already loaded.
            LinearLayout container = new LinearLayout(mContext);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            new AdmobNativeSmall().loadNativeAd(mContext, AdmobConfig.INSTANCE.getNative_Ad_Id(), container, null);
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return new ItemHolder(inflater.inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad holders match neither branch, so binding leaves them untouched.
        if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).setLoadState(mLoadState);
        } else if (holder instanceof LoadingAdapter.ItemHolder) {
            ((ItemHolder) holder).bind(itemAt(position));
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private final ImageView mCover;
        private final TextView mTitle;
        private final TextView mDescription;
        private final ImageView mFavorite;
        private final View mMore;
        /**
         * Updated on each bind, so the listeners, which are set once in the constructor, act on
         * the current item.
         */
        private T mItem;

        ItemHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDescription = itemView.findViewById(R.id.tv_description);
            mFavorite = itemView.findViewById(R.id.iv_favorite);
            mMore = itemView.findViewById(R.id.iv_more);
            itemView.setOnClickListener(v -> mListener.onItemClick(mItem));
            // The more and favorite views are optional in the item layout, hence the null checks.
            if (mMore != null) mMore.setOnClickListener(v -> mListener.onMoreItemClick(mItem));
            if (mFavorite != null) {
                mFavorite.setOnClickListener(v -> {
                    // In download mode, bind leaves the icon unselected, so this value is always
                    // true there and the icon's state is not toggled. Otherwise the heart flips at
                    // once, before the listener runs.
                    boolean favorite = !mFavorite.isSelected();
                    if (!SongActions.isDownloadOn(mContext)) mFavorite.setSelected(favorite);
                    mListener.onFavoriteClick(favorite, mItem);
                });
            }
        }

        void bind(T item) {
            mItem = item;
            if (item instanceof MusicBean) {
                MusicBean music = (MusicBean) item;
                mTitle.setText(music.getTitle());
                mDescription.setText(music.getChannelTitle());
                ImageUtil.loadImage(mContext, music.getThumbnails(), mCover);
                if (mFavorite != null) {
                    // Download mode swaps the heart for a download icon and ignores the stored
                    // favorite state.
                    boolean download = SongActions.isDownloadOn(mContext);
                    mFavorite.setImageResource(download ? R.drawable.ic_download : R.drawable.selector_favorite);
                    mFavorite.setSelected(!download && DBHelper.isFavoriteVideo(music));
                }
            } else if (item instanceof PlaylistBean) {
                PlaylistBean playlist = (PlaylistBean) item;
                mTitle.setText(playlist.getTitle());
                mDescription.setText(playlist.getDescription());
                ImageUtil.loadImage(mContext, playlist.getThumbnail(), mCover);
                // Playlist rows hide the favorite and more buttons.
                if (mFavorite != null) mFavorite.setVisibility(View.GONE);
                if (mMore != null) mMore.setVisibility(View.GONE);
            }
        }
    }
}
