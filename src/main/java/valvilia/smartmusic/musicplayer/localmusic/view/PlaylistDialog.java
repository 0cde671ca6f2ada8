/*
 * Bottom-sheet dialog that shows the play queue from LocalQueueLab and marks the song now playing
 * with an animated icon. From it the user can play a song, remove one, or clear the whole queue.
 * setupDialog sets the layout and finds the list and clear button, then initView wires them to a
 * PlayingListAdapter that reads the mQueue field. Tapping a row makes that song current and starts
 * LocalPlayingService. The delete icon removes a song unless it is the current one. Each change
 * calls notifyDataSetChanged, so the rows and the playing marker are redrawn from mQueue.
 */
package valvilia.smartmusic.musicplayer.localmusic.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.localmusic.local.Song;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalPlayingService;
import valvilia.smartmusic.musicplayer.localmusic.playing.LocalQueueLab;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PlaylistDialog extends BottomSheetDialogFragment {

    RecyclerView recyclerview;
    RelativeLayout clearAll;

    PlayingListAdapter adapter;

    /**
     * Starts empty and is replaced in initView by the list getQueues returns; the adapter reads
     * rows only from this field, so queue changes show only if they reach this same list object.
     */
    List<Song> mQueue = new ArrayList<>();

    public static PlaylistDialog newInstance(){
        return new PlaylistDialog();
    }

    /**
     * Must run after setupDialog has found recyclerview and clearAll, since it uses both.
     */
    private void initView()
    {
        // Clears the queue, then redraws the rows from mQueue.
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalQueueLab.getQueueLab().clearQueues();
                // The rows are redrawn from mQueue, so they vanish only if clearQueues empties
                // that same list.
                adapter.notifyDataSetChanged();
            }
        });
        // getItemCount reads this field on every call, so the adapter always sees whichever list
        // is assigned here.
        mQueue = LocalQueueLab.getQueueLab().getQueues();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new PlayingListAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
    }

    /**
     * The dialog's content is built here from the layout, instead of in onCreateView.
     */
    @Override
    public void setupDialog(final Dialog dialog, int style) {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog as its
        // dialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.setContentView(R.layout.bottom_playlist_dialog);

        recyclerview = bottomSheetDialog.findViewById(R.id.recyclerview);
        clearAll = bottomSheetDialog.findViewById(R.id.clear_all);

        initView();

        try {
            // The dialog's private "behavior" field is read by reflection to attach a state
            // callback; if the field is absent or not accessible, a stack trace is printed and the
            // sheet keeps its default drag behaviour.
            Field mBehaviorField = bottomSheetDialog.getClass().getDeclaredField("behavior");
            mBehaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) mBehaviorField.get(bottomSheetDialog);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag snaps the sheet straight back to expanded, so the user cannot drag
                    // it down to collapse it.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    /**
     * Adapter over mQueue with a single row type; it keeps no list of its own.
     */
    private class PlayingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public PlayingListAdapter() {

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses playing_list_song_item, whose iv_more view serves as the delete icon.
            return new PlayingListHolder(LayoutInflater.from(getContext()).inflate(R.layout.playing_list_song_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only PlayingListHolder is ever created, so this check always passes.
            if (holder instanceof PlayingListHolder){
                ((PlayingListHolder)holder).bindData(position);
            }

        }

        @Override
        public int getItemCount() {
            return mQueue.size();
        }

        class PlayingListHolder extends RecyclerView.ViewHolder {

            TextView title, des;
            ImageView iv_delete, iv_anim;

            ViewGroup rl_content;

            public PlayingListHolder(@NonNull View itemView) {
                super(itemView);
               title = itemView.findViewById(R.id.title);
               des = itemView.findViewById(R.id.desc);
               iv_delete = itemView.findViewById(R.id.iv_more);
               iv_anim = itemView.findViewById(R.id.iv_anim);
               rl_content = itemView.findViewById(R.id.rl_content);

                // Listeners are wired once per holder; they act on song_item, which bindData
                // replaces whenever the holder is reused.
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //首先需要改变数据队列中的当前歌曲
                        LocalQueueLab.getQueueLab().setCurrentSong(song_item);
                        //然后告诉播放器播放
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On Android O and later the service is started as a foreground
                            // service, which is then expected to call startForeground promptly;
                            // older versions use startService.
                            getActivity().startForegroundService(new Intent(getActivity(), LocalPlayingService.class));
                        } else {
                            getActivity().startService(new Intent(getActivity(), LocalPlayingService.class));
                        }
                        // Redraws every row so the playing animation moves to the newly current
                        // song.
                        adapter.notifyDataSetChanged();
                    }
                });

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    // Songs are matched by file path here: tapping delete on the current song does
                    // nothing. This check needs getCurrentSong to be non-null.
                    @Override
                    public void onClick(View v) {
                        //首先判断是不是这首歌在播放
                        if (LocalQueueLab.getQueueLab().getCurrentSong().getPath().equals(song_item.getPath())) {
                            //如果现在在播放这首歌那么就不要删
                            return;
                        }
                        //删除数据
                        LocalQueueLab.getQueueLab().delete(song_item);
                        // Rows are rebuilt from mQueue after the delete.
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            /**
             * Song bound to this holder; bindData sets it and both click listeners read it.
             */
            Song song_item;

            public void bindData(int position){

                song_item = mQueue.get(position);
                title.setText(song_item.getName());
                des.setText(song_item.getSinger());
                // Here the playing row is matched by id, whereas the delete check matches by path.
                // The matching row shows iv_anim and starts its drawable, which must be Animatable
                // or the cast throws.
                if (mQueue.get(position).getId() == LocalQueueLab.getQueueLab().getCurrentSong().getId()){
                    iv_anim.setVisibility(View.VISIBLE);
                    ((Animatable)iv_anim.getDrawable()).start();
                } else {
                    // Hiding the icon in the other case makes sure a recycled holder that showed
                    // the marker before no longer shows it.
                    iv_anim.setVisibility(View.GONE);
                }
            }

        }


    }

}
