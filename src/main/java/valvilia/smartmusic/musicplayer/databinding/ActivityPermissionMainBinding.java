/*
 * ActivityPermissionMainBinding gives typed access to the views in the activity_permission_main
 * layout. inflate builds the view tree from the layout and hands it to bind. bind looks up each
 * required child by its resource ID and keeps them all in final fields, with main being the root
 * itself. If any required child is absent, bind throws a NullPointerException that names the first
 * missing ID.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.view.StatusBarView;

public final class ActivityPermissionMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * main is the same object as rootView, typed as ConstraintLayout, rather than a separately
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final StatusBarView status;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMust;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View viewLine;

  private ActivityPermissionMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ConstraintLayout main,
      @NonNull StatusBarView status, @NonNull TextView tvAllow, @NonNull TextView tvAppName,
      @NonNull TextView tvMust, @NonNull TextView tvPermission, @NonNull TextView tvStart,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.main = main;
    this.status = status;
    this.tvAllow = tvAllow;
    this.tvAppName = tvAppName;
    this.tvMust = tvMust;
    this.tvPermission = tvPermission;
    this.tvStart = tvStart;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityPermissionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view manually only when asked. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_permission_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionMainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // A successful run returns from inside this block, so the code after it runs only when a
    // lookup breaks out.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Not looked up; the root itself is cast. This throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.status;
      StatusBarView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_must;
      TextView tvMust = ViewBindings.findChildViewById(rootView, id);
      if (tvMust == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityPermissionMainBinding((ConstraintLayout) rootView, adContainer, main,
          status, tvAllow, tvAppName, tvMust, tvPermission, tvStart, viewLine);
    }
    // Example: if tv_allow is found but tv_app_name is not, the break leaves id at
    // R.id.tv_app_name, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
