/*
 * RecyclerView adapter that shows each LocalFolder as a row with its name and a fixed album cover,
 * and routes taps to an IFolderListener. Tapping the cover or the row body reports that row's
 * folder. Tapping the more icon opens a popup menu whose item deletes the folder through
 * LocalDBHelper and then calls onFolderDeleteClick. The adapter does not remove the deleted folder
 * from mFolders itself.
 */
package valvilia.smartmusic.musicplayer.localmusic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalDBHelper;
import valvilia.smartmusic.musicplayer.localmusic.localdb.LocalFolder;

import java.util.List;

public class LocalFolderAdapter extends RecyclerView.Adapter<LocalFolderAdapter.FolderHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private IFolderListener mListener;
    private List<LocalFolder> mFolders;

    public LocalFolderAdapter(Context context, List<LocalFolder> mFolders, RecyclerView recyclerView, IFolderListener listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
        this.mFolders = mFolders;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(mContext).inflate(R.layout.local_music_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    /**
     * Callbacks the host screen supplies: one to open a folder, one run after a folder has been
     * deleted from the database.
     */
    public interface IFolderListener {

        //点击文件夹item
        void onFolderItemClick(LocalFolder folder);

        //点击删除文件夹按钮
        void onFolderDeleteClick();
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, des;
        ImageView cover, iv_more;
        ViewGroup content;
        /**
         * Position saved at bind time; onClick uses it to look the folder back up for cover and
         * row-body taps.
         */
        int mPosition;
        LocalFolder mFolder;

        public FolderHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            des = itemView.findViewById(R.id.desc);
            cover = itemView.findViewById(R.id.cover);
            content = itemView.findViewById(R.id.rl_content);
            iv_more = itemView.findViewById(R.id.iv_more);

            // All three views share one handler; onClick tells them apart by view id, and only
            // iv_more gets special handling.
            cover.setOnClickListener(this);
            content.setOnClickListener(this);
            iv_more.setOnClickListener(this);
        }

        public void bindData(int position) {
            mPosition = position;
            mFolder = mFolders.get(mPosition);
            title.setText(mFolder.getFolder_name());
            // The description line is always hidden for folder rows.
            des.setVisibility(View.GONE);
            cover.setImageResource(R.drawable.new_album_large);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_more) {
                // The menu is anchored to this row's more icon, so it pops up next to the row that
                // was tapped.
                PopupMenu popupMenu = new PopupMenu(mContext, iv_more);
                popupMenu.getMenuInflater().inflate(R.menu.local_folder_menu, popupMenu.getMenu());
                popupMenu.show();
                //item点击
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every menu item deletes the folder, whatever its id; the listener
                        // reloads the list once the delete is done.
                        LocalDBHelper.deleteLocalFolder(mFolder);
                        mListener.onFolderDeleteClick();

                        return true;
                    }
                });

                //pop消失
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu popupMenu) {
                    }
                });

            } else {
                // Cover and row-body taps land here; the folder comes from mFolders at the
                // position saved in bindData, so a row bound at position 2 reports
                // mFolders.get(2).
                mListener.onFolderItemClick(mFolders.get(mPosition));
            }
        }
    }
}
