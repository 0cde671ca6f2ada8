/*
 * Binds HottestAdapter's item holder to its layout: the constructor fills the cover image and the
 * three song-title views from the source view and sends clicks on rl_hot_item to the holder's
 * onHotItemClick. unbind clears all four fields, removes the listener and drops the stored view,
 * and it throws if called a second time.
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

public class HottestAdapter$HotItemViewHolder_ViewBinding implements Unbinder {
  private HottestAdapter.HotItemViewHolder target;

  private View rlHotItemView;

  @UiThread
  public HottestAdapter$HotItemViewHolder_ViewBinding(final HottestAdapter.HotItemViewHolder target, View source
  ) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageView'", ImageView.class);
    target.mTextViewOne = Utils.findRequiredViewAsType(source, R.id.tv_song_one, "field 'mTextViewOne'", TextView.class);
    target.mTextViewTwo = Utils.findRequiredViewAsType(source, R.id.tv_song_two, "field 'mTextViewTwo'", TextView.class);
    target.mTextViewThree = Utils.findRequiredViewAsType(source, R.id.tv_song_three, "field 'mTextViewThree'", TextView.class);
    // The clickable view is looked up apart from the fields and kept in rlHotItemView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_hot_item, "method 'onHotItemClick'");
    rlHotItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    HottestAdapter.HotItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextViewOne = null;
    target.mTextViewTwo = null;
    target.mTextViewThree = null;

    // Detaching the listener releases the anonymous class's hold on the holder.
    rlHotItemView.setOnClickListener(null);
    rlHotItemView = null;
  }
}
