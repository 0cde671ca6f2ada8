/*
 * Shows songs as RecyclerView rows with cover, title and channel, and marks one row as selected.
 * The adapter keeps the caller's list by reference and only reads it, so whoever changes that list
 * must then call removeItem or setSelectedItemPosition to redraw. Every bind compares the row's
 * position with mSelected. Row taps and more-button taps go to the listener with the song the row
 * was last bound to.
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
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

/**
 * The player's queue (the live list of QueueLab); the song playing is highlighted.
 */
public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.Holder> {
    private final Context mContext;
    /**
     * Raw list read by index; each element must be a MusicBean, or binding its row throws
     * ClassCastException.
     */
    private final List mList;
    private final RecyclerView mRecyclerView;
    private final IVideoItemListener mListener;
    /**
     * Index of the highlighted row; -1 matches no row because positions start at 0.
     */
    private int mSelected = -1;

    public ServiceListAdapter(Context context, List list, RecyclerView recyclerView, IVideoItemListener listener) {
        mContext = context;
        mList = list;
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    /** Highlights the row and scrolls to it; -1 highlights none. */
    public void setSelectedItemPosition(int position) {
        mSelected = position;
        // Rebinds every row, so the old highlight is cleared as well as the new one set.
        notifyDataSetChanged();
        if (position >= 0) mRecyclerView.scrollToPosition(position);
    }

    /** Call after the song left the list: the rows follow it. */
    public void removeItem(MusicBean video) {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.service_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind((MusicBean) mList.get(position), position == mSelected);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ImageView mCover;
        private final TextView mTitle;
        private final TextView mDescription;
        private MusicBean mVideo;

        Holder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDescription = itemView.findViewById(R.id.tv_description);
            // Reads mVideo at tap time, so a recycled row reports the song it was bound to last,
            // not the one it was created for.
            itemView.setOnClickListener(v -> mListener.onItemClick(mVideo));
            itemView.findViewById(R.id.iv_more).setOnClickListener(v -> mListener.onMoreItemClick(mVideo));
        }

        void bind(MusicBean video, boolean selected) {
            mVideo = video;
            mTitle.setText(video.getTitle());
            mDescription.setText(video.getChannelTitle());
            mTitle.setSelected(selected);
            itemView.setActivated(selected);
            ImageUtil.loadImage(mContext, video.getThumbnails(), mCover);
        }
    }
}
