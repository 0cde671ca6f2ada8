/*
 * Gives an activity its settings toolbar and the frame that holds its fragments by finding them in
 * a root view, and unbind later nulls both so the activity no longer references them.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class SingleActivity_ViewBinding implements Unbinder {
  private SingleActivity target;

  @UiThread
  public SingleActivity_ViewBinding(SingleActivity target, View source) {
    this.target = target;

    target.mSettingToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'mSettingToolbar'", Toolbar.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind reaches the null check and throws.
    this.target = null;

    target.mSettingToolbar = null;
    target.mFragmentContainer = null;
  }
}
