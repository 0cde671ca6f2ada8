/*
 * Finds the genres toolbar and ad container of the top-list screen in a root view, stores them on
 * the activity, and clears them in unbind.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class TopListActivity_ViewBinding implements Unbinder {
  private TopListActivity target;

  @UiThread
  public TopListActivity_ViewBinding(TopListActivity target, View source) {
    this.target = target;

    target.mGenresToolbar = Utils.findRequiredViewAsType(source, R.id.genres_toolbar, "field 'mGenresToolbar'", Toolbar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding no longer holds the activity, and calling unbind again throws
    // from the check above.
    this.target = null;

    target.mGenresToolbar = null;
    target.mAdContainer = null;
  }
}
