/*
 * Connects an artist-list activity to its layout: the constructor looks up six views in the given
 * root view and stores each in a field of the activity, and unbind clears those fields again. The
 * layout must already be in place when the binding is built, and unbind may run only once per
 * binding.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class NewArtistListActivity_ViewBinding implements Unbinder {
  private NewArtistListActivity target;

  @UiThread
  public NewArtistListActivity_ViewBinding(NewArtistListActivity target, View source) {
    // The target is kept so that unbind can reach the same activity later, and it also marks
    // whether the bindings are still live.
    this.target = target;

    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewArtistListActivity target = this.target;
    // A second unbind finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mRvContent = null;
    target.mToolbar = null;
    target.mSwipeLayout = null;
    target.mAdContainer = null;
    target.error = null;
  }
}
