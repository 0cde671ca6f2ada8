/*
 * Binds a LoadAllActivity's toolbar and RecyclerView from a given root view, with type checks.
 * unbind later drops those references along with the target. Calling unbind a second time throws
 * IllegalStateException.
 */
package valvilia.smartmusic.musicplayer.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class LoadAllActivity_ViewBinding implements Unbinder {

    private LoadAllActivity target;

    public LoadAllActivity_ViewBinding(LoadAllActivity target, View source) {
        this.target = target;

        // The toolbar is the androidx.appcompat Toolbar, so a view of the platform Toolbar class
        // under this ID fails the type check.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LoadAllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mRecyclerView = null;
    }
}
