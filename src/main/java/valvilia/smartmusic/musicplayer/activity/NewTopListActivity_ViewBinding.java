/*
 * Binds the top-list activity's six views, including the error panel and its retry button, from a
 * root view into the activity's fields, and releases them in unbind. The binding object holds the
 * activity until unbind, which may be called once.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class NewTopListActivity_ViewBinding implements Unbinder {
  private NewTopListActivity target;

  @UiThread
  public NewTopListActivity_ViewBinding(NewTopListActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the source view, or a view of another class,
    // stops construction with an error that names the quoted field.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_ll, "field 'mErrorView'", LinearLayout.class);
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity, and a repeat
    // call hits the check above.
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
    target.mAdContainer = null;
    target.progressBar = null;
    target.mErrorView = null;
    target.mRetry = null;
  }
}
