/*
 * Shows a list in a RecyclerView with one title row above the items: position 0 is a header
 * holding the given head text, and each later position p shows data item p - 1 as a cover image
 * loaded from Firebase Storage plus a title. Only HomePlaylist items get their image and title
 * filled; items of other types are bound but keep the inflated layout. A tap on an item row passes
 * that row's data item to the IHotItemListener.
 */
package valvilia.smartmusic.musicplayer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.home.HomePlaylist;
import valvilia.smartmusic.musicplayer.retrofit.YService;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GlobalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<T> mDataList;
    private IHotItemListener mIHomeListener;
    private String mHeadTitle;
    Retrofit retrofit;
    StorageReference mStorageReference;
    FirebaseStorage mFirebaseStorage;

    public GlobalAdapter(Context context, RecyclerView recyclerView, List<T> dataList, String head, IHotItemListener hotItemListener) {

        mContext = context;
        mRecyclerView = recyclerView;
        mDataList = dataList;
        mHeadTitle = head;
        mIHomeListener = hotItemListener;
        // One root Storage reference is taken here and reused by every bind to build thumbnail
        // paths.
        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        YService service = retrofit.create(YService.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        // getItemViewType returns 22 only for position 0, so only the first row inflates
        // head_title; any other type, including 33, gets hot_global_item.
        if (viewType == 22) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.head_title, parent, false);
            viewHolder = new HotHeadViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.hot_global_item, parent, false);
            viewHolder = new HotItemViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped because their text is set once in HotHeadViewHolder's
        // constructor. Item positions shift down by one for the header: with 4 items the count is
        // 5, and position 3 binds item 2.
        if (holder instanceof HotItemViewHolder) {
            ((HotItemViewHolder) holder).bindData(mDataList.get(position - 1), position - 1);
        }
    }


    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so an empty list still shows the header.
        return mDataList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 22;
        return 33;
    }


    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView mTextView;

        public HotHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title is set at construction, not on bind; mHeadTitle is only assigned in the
            // adapter's constructor, so a reused header still shows the right text.
            mTextView.setText(mHeadTitle);
        }
    }


    public class HotItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_cover)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTextTitle;

        /**
         * The data index (adapter position minus one) from the last bindData, read by onItemClick.
         */
        int position;

        @SuppressLint("CheckResult")
        public HotItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("CheckResult")
        private void bindData(T t, int position) {
            this.position = position;
            if (t instanceof HomePlaylist) {
                HomePlaylist playlist = (HomePlaylist) t;
                // The thumbnail is appended straight after "music/image" with no separator added,
                // so any "/" must come from the thumbnail value itself.
                StorageReference storageReference = mStorageReference.child("music/image" + playlist.getThumbnail());
                ImageUtil.loadImage(mContext, storageReference, mImageView);
                mTextTitle.setText(playlist.getTitle());
            }

        }


        @OnClick(R.id.global_item)
        void onItemClick() {
            // position already holds the data index, so no header offset is applied again here.
            mIHomeListener.onItemClick(mDataList.get(position));
        }

    }


}
