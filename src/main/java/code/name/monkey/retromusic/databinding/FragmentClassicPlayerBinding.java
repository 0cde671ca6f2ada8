/*
 * Gives the classic player screen typed references to the views in its layout, all found under one
 * root view. The static bind method looks up each child by resource id in a fixed order and wraps
 * the included controls layout in its own binding. It then hands everything to the private
 * constructor, which stores the references in final fields. The first required view that is
 * missing stops the lookups, and the method throws with that view's resource name.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R$id;
import code.name.monkey.retromusic.views.StatusBarView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances exist only through bind, because the constructor is private, and every field is
 * assigned once there and never changes.
 */
public final class FragmentClassicPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the only public field that may be null, so callers must check it before use.
   */
  @Nullable
  public final Guideline middleGuideline;

  @NonNull
  public final FragmentContainerView playerAlbumCoverFragment;

  @NonNull
  public final ConstraintLayout playerContainer;

  /**
   * This field holds a nested binding rather than a view; it is built from the root of the
   * included controls layout.
   */
  @NonNull
  public final FragmentClassicControlsBinding playerControlsContainer;

  @NonNull
  public final MaterialCardView playerQueueSheet;

  @NonNull
  public final MaterialTextView playerQueueSubHeader;

  @NonNull
  public final MaterialToolbar playerToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout toolbarContainer;

  private FragmentClassicPlayerBinding(@NonNull CoordinatorLayout rootView,
      @Nullable Guideline middleGuideline, @NonNull FragmentContainerView playerAlbumCoverFragment,
      @NonNull ConstraintLayout playerContainer,
      @NonNull FragmentClassicControlsBinding playerControlsContainer,
      @NonNull MaterialCardView playerQueueSheet,
      @NonNull MaterialTextView playerQueueSubHeader, @NonNull MaterialToolbar playerToolbar,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusBar,
      @NonNull MaterialTextView text, @NonNull MaterialTextView title,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.middleGuideline = middleGuideline;
    this.playerAlbumCoverFragment = playerAlbumCoverFragment;
    this.playerContainer = playerContainer;
    this.playerControlsContainer = playerControlsContainer;
    this.playerQueueSheet = playerQueueSheet;
    this.playerQueueSubHeader = playerQueueSubHeader;
    this.playerToolbar = playerToolbar;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.text = text;
    this.title = title;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the same object passed to bind, already cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassicPlayerBinding bind(@NonNull View rootView) {
    // The guideline is optional; every other view is required.
    Guideline middleGuideline = ViewBindings.findChildViewById(rootView, R$id.middle_guideline);

    // This tracks the id being looked up, so after a break it still names the view that was not
    // found.
    int id;
    // Each break leaves this labeled block, skips the return and reaches the throw below. For
    // example, if playerQueueSheet is absent, id still equals R$id.playerQueueSheet and the
    // message names that resource.
    missingId: {
      id = R$id.playerAlbumCoverFragment;
      FragmentContainerView playerAlbumCoverFragment = ViewBindings.findChildViewById(rootView, id);
      if (playerAlbumCoverFragment == null) {
        break missingId;
      }

      id = R$id.playerContainer;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R$id.playerControlsContainer;
      View playerControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsContainer == null) {
        break missingId;
      }
      // The controls layout is bound here, before the remaining views are checked, so its own
      // lookups run even if a later required view turns out to be missing.
      FragmentClassicControlsBinding binding_playerControlsContainer = FragmentClassicControlsBinding.bind(playerControlsContainer);

      id = R$id.playerQueueSheet;
      MaterialCardView playerQueueSheet = ViewBindings.findChildViewById(rootView, id);
      if (playerQueueSheet == null) {
        break missingId;
      }

      id = R$id.player_queue_sub_header;
      MaterialTextView playerQueueSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerQueueSubHeader == null) {
        break missingId;
      }

      id = R$id.playerToolbar;
      MaterialToolbar playerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbar == null) {
        break missingId;
      }

      id = R$id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R$id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R$id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R$id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a
      // CoordinatorLayout fails with ClassCastException instead of the missing-view error.
      return new FragmentClassicPlayerBinding((CoordinatorLayout) rootView, middleGuideline,
          playerAlbumCoverFragment, playerContainer, binding_playerControlsContainer,
          playerQueueSheet, playerQueueSubHeader, playerToolbar, recyclerView, statusBar, text,
          title, toolbarContainer);
    }
    // This line runs only when the block was left through a break, so id is always the id of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an NullPointerException whose message carries the full resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
