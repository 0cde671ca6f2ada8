/*
 * Connects a ChartsFragment to its view. The constructor finds three views by resource ID, checks
 * their types and stores them in the fragment's fields. unbind later sets those fields, and this
 * object's own target, to null. Each instance can be unbound once, because a second call finds
 * target null and throws.
 */
package valvilia.smartmusic.musicplayer.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class ChartsFragment_ViewBinding implements Unbinder {

    private ChartsFragment target;

    public ChartsFragment_ViewBinding(ChartsFragment target, View source) {
        this.target = target;

        // If no view has this ID, or the view is of another type, this call fails. The quoted
        // field name is used in that failure message.
        target.mRvHottest = Utils.findRequiredViewAsType(source, R.id.rv_hottest, "field 'mRvHottest'", RecyclerView.class);
        target.mRvGlobal = Utils.findRequiredViewAsType(source, R.id.rv_global, "field 'mRvGlobal'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ChartsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind call throw instead of
        // touching the fragment again.
        this.target = null;

        // After these assignments the fragment no longer holds references to the views it was
        // bound to.
        target.mRvHottest = null;
        target.mRvGlobal = null;
        target.mProgressBar = null;
    }
}
