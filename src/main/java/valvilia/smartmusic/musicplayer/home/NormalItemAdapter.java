/*
 * Lists PlaylistBean items as cards in a RecyclerView, one curated_view_item row each.
 * onBindViewHolder takes the item at a position and passes it to the holder. The holder fills the
 * cover, title and description, and on a card click reports the bound playlist to the
 * IHomeListener given to the adapter.
 */
package valvilia.smartmusic.musicplayer.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

public class NormalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private IHomeListener mHomeListener;
    /**
     * Raw list; every element must be a PlaylistBean, because onBindViewHolder casts it.
     */
    private List dataList;
    Context mContext;

    public NormalItemAdapter(IHomeListener homeListener, List playlists, Context context){
        mHomeListener = homeListener;
        dataList = playlists;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.curated_view_item, parent, false);

        return new CuratedItemHolder(inflate, mHomeListener, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty.
        if(dataList==null || dataList.size()<=0){
            return;
        }
        PlaylistBean currentItem = (PlaylistBean) dataList.get(position);
        CuratedItemHolder curatedItemHolder = (CuratedItemHolder) holder;
        curatedItemHolder.bindData(currentItem);


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Not a static class, so it uses the adapter's mContext for image loading.
     */
    private class CuratedItemHolder extends RecyclerView.ViewHolder {
        IHomeListener listener;
        View root;
        PlaylistBean mPlaylist;
        ImageView mCover;
        TextView mTitle;
        TextView mDescription;
        public CuratedItemHolder(View itemView, IHomeListener listener, Context context) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            root = itemView.findViewById(R.id.cardView);
            this.listener = listener;

            // The listener reads mPlaylist at click time, so a recycled holder reports
            // whichever item was bound to it last.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlaylistItemClick(mPlaylist);
                }
            });

        }

        public void bindData(PlaylistBean playlist){
            this.mPlaylist = playlist;
            String title = mPlaylist.getTitle();

            mTitle.setText(title);
            mDescription.setText(mPlaylist.getDescription());
            String thumbnail = mPlaylist.getThumbnail();
            // Remote thumbnails load by URL, bundled ones from assets as webp
            if (thumbnail.contains("http")) {
                ImageUtil.loadImage(mContext, thumbnail, mCover);
            } else {
                String webpUrl = thumbnail.replace(".png", ".webp");
                ImageUtil.loadImageFromAsset(mContext, webpUrl, mCover);
            }

        }

    }
}
