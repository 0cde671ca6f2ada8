/*
 * Holds typed references to a player layout: a FrameLayout root, three FragmentContainerView slots
 * (cover/lyrics, playback controls, album cover) and a toolbar. bind checks the four children in
 * the order of the fields. It builds the binding only when every one is found, and otherwise
 * throws a NullPointerException that names the first missing id. Only bind is offered, so
 * inflation happens elsewhere. The container slots hold the views only, and filling them with
 * fragments is left to other code.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentAdaptivePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView coverLyrics;

  @NonNull
  public final FragmentContainerView playbackControlsFragment;

  @NonNull
  public final FragmentContainerView playerAlbumCoverFragment;

  @NonNull
  public final MaterialToolbar playerToolbar;

  private FragmentAdaptivePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView coverLyrics,
      @NonNull FragmentContainerView playbackControlsFragment,
      @NonNull FragmentContainerView playerAlbumCoverFragment,
      @NonNull MaterialToolbar playerToolbar) {
    this.rootView = rootView;
    this.coverLyrics = coverLyrics;
    this.playbackControlsFragment = playbackControlsFragment;
    this.playerAlbumCoverFragment = playerAlbumCoverFragment;
    this.playerToolbar = playerToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdaptivePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block, leaving id set to the id that failed.
    missingId: {
      id = R.id.cover_lyrics;
      FragmentContainerView coverLyrics = ViewBindings.findChildViewById(rootView, id);
      if (coverLyrics == null) {
        break missingId;
      }

      id = R.id.playbackControlsFragment;
      FragmentContainerView playbackControlsFragment = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsFragment == null) {
        break missingId;
      }

      id = R.id.playerAlbumCoverFragment;
      FragmentContainerView playerAlbumCoverFragment = ViewBindings.findChildViewById(rootView, id);
      if (playerAlbumCoverFragment == null) {
        break missingId;
      }

      id = R.id.playerToolbar;
      MaterialToolbar playerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed. A missing child therefore
      // reports as a NullPointerException before a wrong root type could raise a
      // ClassCastException here.
      return new FragmentAdaptivePlayerBinding((FrameLayout) rootView, coverLyrics,
          playbackControlsFragment, playerAlbumCoverFragment, playerToolbar);
    }
    // The numeric id is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
