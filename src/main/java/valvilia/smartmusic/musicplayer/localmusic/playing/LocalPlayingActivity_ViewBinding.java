/*
 * Implements ButterKnife's Unbinder for LocalPlayingActivity, connecting its @BindView fields and
 * @OnClick methods to the views of its layout. The constructor looks up each view by id, casts it
 * to the field's type and assigns it to the activity. It also attaches click listeners to
 * previous, play and next that call onPreviousClicked, onPlayClicked and onNextClicked. Those
 * three views are kept so that unbind can remove their listeners as well as clear every field.
 * unbind may be called only once.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valvilia.smartmusic.musicplayer.R;

public class LocalPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. Null marks the bindings as already released.
   */
  private LocalPlayingActivity target;

  /**
   * Kept only for unbind, which must take the click listeners off these three views.
   */
  private View previousView;
  private View playView;
  private View nextView;

  public LocalPlayingActivity_ViewBinding(final LocalPlayingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with this description if the id is not in the layout or the
    // view has another type.
    target.songTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'songTitle'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onPreviousClicked'");
    target.previous = Utils.castView(view, R.id.previous, "field 'previous'", ImageView.class);
    previousView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one. A fast double tap therefore sends a single PlayPreviousEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onPlayClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // The rest have no click handler, so only the field is set.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", AppCompatSeekBar.class);
    target.durationStart = Utils.findRequiredViewAsType(source, R.id.duration_start, "field 'durationStart'", TextView.class);
    target.durationEnd = Utils.findRequiredViewAsType(source, R.id.duration_end, "field 'durationEnd'", TextView.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.ivEq = Utils.findRequiredViewAsType(source, R.id.iv_eq, "field 'ivEq'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.playMode = Utils.findRequiredViewAsType(source, R.id.play_mode, "field 'playMode'", ImageView.class);
    target.ivPlaylist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'ivPlaylist'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.songSinger = Utils.findRequiredViewAsType(source, R.id.song_singer, "field 'songSinger'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalPlayingActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songTitle = null;
    target.previous = null;
    target.play = null;
    target.next = null;
    target.seekbar = null;
    target.durationStart = null;
    target.durationEnd = null;
    target.llControl = null;
    target.ivEq = null;
    target.ivCover = null;
    target.rootLayout = null;
    target.playMode = null;
    target.ivPlaylist = null;
    target.ivBack = null;
    target.songSinger = null;

    // The listeners are removed too, since each one holds a reference to the activity.
    previousView.setOnClickListener(null);
    previousView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
