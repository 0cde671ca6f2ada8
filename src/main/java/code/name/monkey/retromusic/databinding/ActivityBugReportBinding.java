/*
 * Binds the bug report screen layout to typed fields for its toolbar, its send button and a
 * device-info card that is an included layout with its own binding. inflate loads
 * activity_bug_report and hands the root to bind. bind resolves the card first and wraps it with
 * BugReportCardDeviceInfoBinding. It then finds the two remaining views and throws on the first ID
 * that is missing.
 */
package code.name.monkey.retromusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBugReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding object built from the included card rather than the card view itself,
   * so the card's inner views are reached through it.
   */
  @NonNull
  public final BugReportCardDeviceInfoBinding cardDeviceInfo;

  @NonNull
  public final FloatingActionButton sendFab;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBugReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BugReportCardDeviceInfoBinding cardDeviceInfo,
      @NonNull FloatingActionButton sendFab, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardDeviceInfo = cardDeviceInfo;
    this.sendFab = sendFab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the parent only supplies layout params. The root
    // is added by hand afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBugReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_device_info;
      View cardDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardDeviceInfo == null) {
        break missingId;
      }
      // Built only after the null check passes, so the nested bind is never handed a null view. It
      // runs before sendFab and toolbar are checked.
      BugReportCardDeviceInfoBinding binding_cardDeviceInfo = BugReportCardDeviceInfoBinding.bind(cardDeviceInfo);

      id = R.id.sendFab;
      FloatingActionButton sendFab = ViewBindings.findChildViewById(rootView, id);
      if (sendFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBugReportBinding((CoordinatorLayout) rootView,
          binding_cardDeviceInfo, sendFab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
