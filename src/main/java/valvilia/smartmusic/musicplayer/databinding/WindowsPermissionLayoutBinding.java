/*
 * Gives typed fields for the close view, switch and title of the windows_permission_layout layout.
 * inflate creates the layout detached and attaches it to the parent only on request. bind then
 * looks up permission_close, s_switch and tv_title in order. It returns a binding only when all
 * three exist and otherwise throws with the missing id's name.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;

public final class WindowsPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View permissionClose;

  /**
   * Must be a SwitchCompat or a subclass; another widget type with s_switch fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final SwitchCompat sSwitch;

  @NonNull
  public final TextView tvTitle;

  private WindowsPermissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull View permissionClose, @NonNull SwitchCompat sSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.permissionClose = permissionClose;
    this.sSwitch = sSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowsPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowsPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.windows_permission_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowsPermissionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.permission_close;
      View permissionClose = ViewBindings.findChildViewById(rootView, id);
      if (permissionClose == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchCompat sSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WindowsPermissionLayoutBinding((LinearLayout) rootView, permissionClose, sSwitch, tvTitle);
    }
    // id still holds the id that broke the block, e.g. R.id.s_switch when only permission_close
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
