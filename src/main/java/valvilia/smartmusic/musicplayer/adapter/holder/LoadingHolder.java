/*
 * Drives the footer row of a paged list. setLoadState switches between a spinner and a text line
 * and records the state. The row's click handler reads that state, so only a failed footer reports
 * taps to the listener.
 */
package valvilia.smartmusic.musicplayer.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.adapter.LoadState;
import valvilia.smartmusic.musicplayer.adapter.listener.ItemListener;

/**
 * The footer row of a paged list (layout list_load_more). A tap on a failed footer retries.
 */
public class LoadingHolder extends RecyclerView.ViewHolder {
    private final ProgressBar mProgressBar;
    private final TextView mText;
    /**
     * Starts as LOADING, so taps before the first setLoadState are ignored.
     */
    private LoadState mState = LoadState.LOADING;

    public LoadingHolder(View itemView, ItemListener<?> listener) {
        super(itemView);
        mProgressBar = itemView.findViewById(R.id.progressBar);
        mText = itemView.findViewById(R.id.tv_load_state);
        itemView.setOnClickListener(v -> {
            if (listener != null && mState == LoadState.FAILED) {
                listener.onLoadingClick(mState);
            }
        });
    }

    public void setLoadState(LoadState state) {
        mState = state;
        mProgressBar.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
        mText.setVisibility(state == LoadState.LOADING ? View.GONE : View.VISIBLE);
        // Any state but FAILED, LOADING included, gets the no-more text; in LOADING that text is
        // hidden anyway.
        mText.setText(state == LoadState.FAILED ? R.string.load_failed_retry : R.string.no_more);
    }
}
