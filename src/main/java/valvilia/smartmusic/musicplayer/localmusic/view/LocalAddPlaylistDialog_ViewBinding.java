/*
 * ButterKnife binding for LocalAddPlaylistDialog: the constructor finds the title and playlist
 * views in the inflated layout and assigns them to the dialog's fields, failing if either id is
 * absent. unbind nulls those fields and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package valvilia.smartmusic.musicplayer.localmusic.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class LocalAddPlaylistDialog_ViewBinding implements Unbinder {
  private LocalAddPlaylistDialog target;

  @UiThread
  public LocalAddPlaylistDialog_ViewBinding(LocalAddPlaylistDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAddPlaylistDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRvPlaylist = null;
  }
}
