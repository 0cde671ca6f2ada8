/*
 * Exposes the end and reset buttons, close icon and time text of the dialog_stop_time_running
 * layout as non-null fields. inflate builds the layout detached, attaches it to the parent only
 * when asked, and hands the root to bind. bind resolves the ids in the order btn_end, btn_reset,
 * img_close, tv_stop_time and stops at the first one missing.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;

public final class DialogStopTimeRunningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnReset;

  /**
   * Typed as ImageView, so the view with img_close must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvStopTime;

  private DialogStopTimeRunningBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnd, @NonNull Button btnReset, @NonNull ImageView imgClose, @NonNull TextView tvStopTime) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnReset = btnReset;
    this.imgClose = imgClose;
    this.tvStopTime = tvStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopTimeRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopTimeRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is still passed so the root's layout_ attributes are read against
    // it, even though attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_stop_time_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopTimeRunningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups search only the root's children; a missing id jumps to the throw with id naming it,
    // so the constructor is reached only with four non-null views.
    missingId: {
      id = R.id.btn_end;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      return new DialogStopTimeRunningBinding((LinearLayout) rootView, btnEnd, btnReset, imgClose, tvStopTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's resource name, for example one ending in
    // id/btn_reset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
