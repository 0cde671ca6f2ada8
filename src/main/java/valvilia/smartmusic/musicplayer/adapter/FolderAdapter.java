/*
 * Shows saved folders from a raw list whose elements are cast to `Folder` at bind time. Each row
 * shows a name (a country code is turned into a country name), a count line and a cover. User
 * folders show their song count and, when they have no thumbnail, the cover of their last song.
 * Other folders show a playlist label. A tap hands the folder bound to that row to
 * `IFolderListener`.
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
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.util.CountryUtil;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

/**
 * The library's saved folders and playlists: cover, name and song count.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final Context mContext;
    /**
     * This is a raw list, so any element that is not a `Folder` fails with a `ClassCastException`
     * in `onBindViewHolder`.
     */
    private final List mFolders;
    private final IFolderListener mListener;

    public FolderAdapter(Context context, List folders, RecyclerView recyclerView, IFolderListener listener) {
        mContext = context;
        mFolders = folders;
        mListener = listener;
    }

    public interface IFolderListener {
        void onFolderItemClick(Folder folder);
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(mContext).inflate(R.layout.folder_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        holder.bind((Folder) mFolders.get(position));
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    class FolderHolder extends RecyclerView.ViewHolder {
        private final ImageView mCover;
        private final TextView mName;
        private final TextView mCount;
        /**
         * Refreshed on each bind, so the click listener, which is set once in the constructor,
         * reports the folder currently shown.
         */
        private Folder mFolder;

        FolderHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mName = itemView.findViewById(R.id.tv_name);
            mCount = itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(v -> mListener.onFolderItemClick(mFolder));
        }

        void bind(Folder folder) {
            mFolder = folder;
            // Country folders store a code in `folder_name`, and `CountryUtil` supplies the
            // displayed name.
            boolean country = "country".equals(folder.getDb_type());
            mName.setText(country ? CountryUtil.getCountryNameByCode(folder.getFolder_name()) : folder.getFolder_name());
            String thumbnail = folder.getThumbnail();
            // For user folders the song count is queried from `DBHelper` on every bind. Their own
            // thumbnail takes priority over the last song's.
            if ("FOLDER_TYPE_USER".equals(folder.getFolder_type())) {
                mCount.setText(mContext.getString(R.string.song_count, DBHelper.getVideoByFolder(folder).size()));
                MusicBean last = DBHelper.getLastMusicFromFolder(folder);
                if (thumbnail == null && last != null) thumbnail = last.getThumbnails();
            } else {
                mCount.setText(R.string.playlist);
            }
            if (thumbnail == null) {
                mCover.setImageResource(R.drawable.ic_small_album_cover);
            } else if (thumbnail.contains("http")) {
                ImageUtil.loadImage(mContext, thumbnail, mCover);
            } else {
                ImageUtil.loadImageFromAsset(mContext, thumbnail.replace(".png", ".webp"), mCover);
            }
        }
    }
}
