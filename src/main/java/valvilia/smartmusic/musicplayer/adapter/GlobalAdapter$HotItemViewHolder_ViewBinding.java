/*
 * Binds GlobalAdapter's item holder to its layout and wires its click: the constructor fills the
 * cover image and title fields from the source view and routes clicks on global_item to the
 * holder's onItemClick. unbind reverses this by clearing the fields, the listener and the stored
 * view, and it may run only once.
 */
package valvilia.smartmusic.musicplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class GlobalAdapter$HotItemViewHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.HotItemViewHolder target;

  private View globalItemView;

  @UiThread
  public GlobalAdapter$HotItemViewHolder_ViewBinding(final GlobalAdapter.HotItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageView'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.global_item, "method 'onItemClick'");
    // The clicked view is kept in globalItemView so unbind can remove this listener later.
    globalItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    GlobalAdapter.HotItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextTitle = null;

    // Removing the listener drops the anonymous class's hold on the holder.
    globalItemView.setOnClickListener(null);
    globalItemView = null;
  }
}
