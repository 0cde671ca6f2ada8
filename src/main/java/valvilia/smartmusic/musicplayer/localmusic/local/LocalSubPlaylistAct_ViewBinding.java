/*
 * Binds a LocalSubPlaylistAct's recycler view, toolbar and progress bar to views found in a source
 * view, and later clears those fields so the activity no longer holds them. The constructor runs
 * first, and unbind can succeed only once.
 */
package valvilia.smartmusic.musicplayer.localmusic.local;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class LocalSubPlaylistAct_ViewBinding implements Unbinder {
  private LocalSubPlaylistAct target;

  public LocalSubPlaylistAct_ViewBinding(LocalSubPlaylistAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LocalSubPlaylistAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.toolbar = null;
    target.progress = null;
  }
}
