/*
 * Binds a FeaturedFragment's content RecyclerView and progress bar from a source view by resource
 * ID, with type checks. unbind nulls both fields. It also clears the target, so each instance can
 * be unbound only once.
 */
package valvilia.smartmusic.musicplayer.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class FeaturedFragment_ViewBinding implements Unbinder {

    private FeaturedFragment target;

    public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FeaturedFragment target = this.target;
        // A second unbind finds target already null and throws here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mProgressBar = null;
    }
}
