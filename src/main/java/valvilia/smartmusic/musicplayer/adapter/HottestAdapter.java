/*
 * Shows one row per playlist with a cover image from Firebase Storage and the first three song
 * titles, fetched from the YouTube Data API through Retrofit and RxJava. bindData clears the title
 * views, starts the image load and calls loadPlaylistTitle, which picks one of two request chains,
 * runs the network work on the io scheduler and hands the result to setTextTitle on the main
 * thread. The first title view's tag holds the row's current request, so track can dispose of it
 * when the row is rebound. A tap on a row passes its data item to the IHotItemListener.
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
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.PlaylistItemModule;
import valvilia.smartmusic.musicplayer.module.VideoModule;
import valvilia.smartmusic.musicplayer.retrofit.YConfig;
import valvilia.smartmusic.musicplayer.retrofit.YService;
import valvilia.smartmusic.musicplayer.retrofit.YUtils;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HottestAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<T> mDataList;
    private IHotItemListener mIHomeListener;
    private String mHeadTitle;
    /**
     * Built once in the constructor and shared by every row's title requests.
     */
    YService mYService;
    Retrofit retrofit;
    FirebaseStorage mFirebaseStorage;
    /**
     * Root of the default Firebase Storage bucket; each bind resolves a thumbnail path under it.
     */
    StorageReference mStorageReference;

    public HottestAdapter(Context context, RecyclerView recyclerView, List<T> dataList, String head, IHotItemListener hotItemListener) {

        mContext = context;
        mRecyclerView = recyclerView;
        mDataList = dataList;
        mHeadTitle = head;
        mIHomeListener = hotItemListener;
        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();

        // Gson parses the JSON replies, and the RxJava2 call adapter lets YService methods return
        // the Observables chained in loadPlaylistTitle.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYService = retrofit.create(YService.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        if (viewType == 22) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.head_title, parent, false);
            viewHolder = new HotHeadViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.hot_item, parent, false);
            viewHolder = new HotItemViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions index mDataList directly, since every row is an item row (see
        // getItemViewType).
        if (holder instanceof HotItemViewHolder) {
            ((HotItemViewHolder) holder).bindData(mDataList.get(position), position);
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position is an item row, so onCreateViewHolder always takes the hot_item branch.
        return 33;
    }

    /**
     * Fills the three text views with the first three song titles of a playlist. With a playlist
     * id it fetches the playlist items and then their video details; without one it looks up the
     * first three ids from getVideoListId. Errors are swallowed, and the views keep the text
     * bindData left. Each row keeps only its latest request (see track).
     */
    @SuppressLint("CheckResult")
    private void loadPlaylistTitle(TextView textViewOne, TextView textViewTwo, TextView textViewThree, HomePlaylist playlist) {
        if (playlist.getPlaylistId() != null) {
            // Playlist path: fetch the playlist's items (the option map gets the id, null and 3),
            // then in flatMap turn them into video ids and request those videos, so the two calls
            // run in sequence on the io scheduler.
            mYService.listPlaylistItem("playlistItems", YConfig.getPlaylistItemOptionMap(playlist.getPlaylistId(), null, 3))
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<PlaylistItemModule, ObservableSource<VideoModule>>() {
                        @Override
                        public ObservableSource<VideoModule> apply(PlaylistItemModule playlistItemModule) throws Exception {
                            List<String> ids = YUtils.convertToVideoIdList(playlistItemModule);
                            return mYService.listVideo("videos", YConfig.getVideoOptionMap(ids));
                        }
                    }).map(new Function<VideoModule, List<MusicBean>>() {
                @Override
                public List<MusicBean> apply(VideoModule videoModule) throws Exception {
                    return YUtils.convertToVideoList(videoModule);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MusicBean>>() {
                        // onSubscribe is called during subscribe on the binding thread, so track
                        // swaps the tag before any reply can arrive.
                        @Override
                        public void onSubscribe(Disposable d) {
                            track(textViewOne, d);
                        }

                        @Override
                        public void onNext(List<MusicBean> musicBeans) {
                            try {
                                setTextTitle(textViewOne, textViewTwo, textViewThree, musicBeans);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Needs at least three ids: subList(0, 3) throws IndexOutOfBoundsException for fewer,
            // and it does so here on the calling thread before any request, not inside the Rx
            // chain.
            mYService.listVideo("videos", YConfig.getVideoOptionMap(playlist.getVideoListId().subList(0, 3)))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<VideoModule, List<MusicBean>>() {
                        @Override
                        public List<MusicBean> apply(VideoModule videoModule) throws Exception {
                            return YUtils.convertToVideoList(videoModule);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MusicBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Same tag swap as the playlist path, so either path replaces the
                            // other's pending request on this row.
                            track(textViewOne, d);
                        }

                        @Override
                        public void onNext(List<MusicBean> musicBeans) {
                            try {
                                setTextTitle(textViewOne, textViewTwo, textViewThree, musicBeans);
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Disposes the earlier title request of the row whose first title view this is, so a recycled
     * holder's late reply cannot write another playlist's titles into it.
     */
    private void track(TextView textViewOne, Disposable d) {
        // A null tag on a row's first bind, or any tag that is not a Disposable, is simply
        // overwritten.
        if (textViewOne.getTag() instanceof Disposable) ((Disposable) textViewOne.getTag()).dispose();
        // The tag keeps this request until the row is rebound; it is not removed when the request
        // finishes, and disposing a finished one has no effect.
        textViewOne.setTag(d);
    }

    /**
     * Shows up to three titles; a missing one is left empty.
     */
    private void setTextTitle(TextView textViewOne, TextView textViewTwo, TextView textViewThree, List<MusicBean> list) {
        String[] titleList = new String[3];
        // With a two-song list, slot 2 becomes "" and shows as just "3 ".
        for (int i = 0; i < 3; i++) titleList[i] = i < list.size() ? list.get(i).getTitle() : "";
        // Keep the part after the first "-", cut before any "(" or "["
        try {

            // "Artist - Song (Live)": "-" is at 7 and "(" at 14, giving " Song " with its spaces
            // kept. With no "-" the index is -1, so the cut starts at 0. "(" is checked before
            // "[", and only one after the "-" counts.
            for (int i = 0; i < 3; i++) {
                // In "A (x) - B" the dash is at 6 and both searches start at 7, find nothing, and
                // the result is " B", so brackets before the dash are ignored.
                int index = titleList[i].indexOf("-");
                int index1 = titleList[i].indexOf("(", index + 1);
                int index2 = titleList[i].indexOf("[", index + 1);
                // "(" wins whenever present, even after a "[": "A - B [x] (y)" has the dash at 2
                // and "(" at 10, giving " B [x] ".
                if (index1 != -1) {
                    titleList[i] = titleList[i].substring(index + 1, index1);
                } else if (index2 != -1) {
                    titleList[i] = titleList[i].substring(index + 1, index2);
                } else
                    titleList[i] = titleList[i].substring(index + 1);
            }

        } catch (Exception e) {

        }
        // If the loop threw partway, slots from the failing one on keep their raw titles; a null
        // title prints as "null" after its rank.
        textViewOne.setText("1 " + titleList[0]);
        textViewTwo.setText("2 " + titleList[1]);
        textViewThree.setText("3 " + titleList[2]);

    }


    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView mTextView;

        public HotHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTextView.setText(mHeadTitle);
        }
    }


    public class HotItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_cover)
        ImageView mImageView;
        @BindView(R.id.tv_song_one)
        TextView mTextViewOne;
        @BindView(R.id.tv_song_two)
        TextView mTextViewTwo;
        @BindView(R.id.tv_song_three)
        TextView mTextViewThree;

        int position;

        @SuppressLint("CheckResult")
        public HotItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @SuppressLint("CheckResult")
        private void bindData(T t, int position) {
            // Saved for onHotItemClick; it equals the adapter position, since this list has no
            // header.
            this.position = position;
            if (t instanceof HomePlaylist) {
                HomePlaylist playlist = (HomePlaylist) t;
                // The thumbnail string is appended directly to "music/image", with no separator
                // added.
                StorageReference storageReference = mStorageReference.child("music/image" + playlist.getThumbnail());
                ImageUtil.loadImage(mContext, storageReference, mImageView);
                // Cleared first, so a recycled row shows no other playlist's titles while these
                // load or when they fail.
                mTextViewOne.setText("");
                mTextViewTwo.setText("");
                mTextViewThree.setText("");
                loadPlaylistTitle(mTextViewOne, mTextViewTwo, mTextViewThree, playlist);
            }

        }


        @OnClick(R.id.rl_hot_item)
        void onHotItemClick() {
            // Reads mDataList at the position saved by the last bind, so a list changed since then
            // without rebinding can return a different item or throw.
            mIHomeListener.onItemClick(mDataList.get(position));
        }

    }


}
