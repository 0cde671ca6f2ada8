/*
 * Holds typed references to the toolbar layout's back button, close button and center title. Only
 * `bind` is offered, so the caller must already have the inflated view. Each child is looked up by
 * id in a fixed order, and the first missing one aborts with a `NullPointerException` naming its
 * resource.
 */
package com.lanlevan.downlib.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlevan.downlib.R;
import com.google.android.material.textview.MaterialTextView;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final MaterialTextView tvCenterTitle;

  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llBack,
      @NonNull RelativeLayout llClose, @NonNull MaterialTextView tvCenterTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llClose = llClose;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_back;
      // Order matters for error messages: `ll_back` is checked first, then `ll_close`, then
      // `tv_center_title`.
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_close;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      MaterialTextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // The root itself must be a `RelativeLayout`, or this cast throws a `ClassCastException`.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, llBack, llClose, tvCenterTitle);
    }
    // Converts the failing numeric id back to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
