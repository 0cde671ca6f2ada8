/*
 * Holds typed references to the four buttons of a layout whose root is a ConstraintLayout, all
 * resolved from a view tree that is already inflated. The class offers bind but no inflate method,
 * so the caller must inflate or include the layout itself and pass its root in. bind throws an
 * exception that names the first required button it cannot find.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;

import com.google.android.material.button.MaterialButton;

public final class AbsPlaylistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionShuffle;

  @NonNull
  public final MaterialButton history;

  @NonNull
  public final MaterialButton lastAdded;

  @NonNull
  public final MaterialButton topPlayed;

  private AbsPlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionShuffle, @NonNull MaterialButton history,
      @NonNull MaterialButton lastAdded, @NonNull MaterialButton topPlayed) {
    this.rootView = rootView;
    this.actionShuffle = actionShuffle;
    this.history = history;
    this.lastAdded = lastAdded;
    this.topPlayed = topPlayed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsPlaylistsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // to the throw below, so the message names the first absent view. For example, if
    // actionShuffle is found but history is not, id ends as R.id.history and the resource name
    // reads package:id/history.
    missingId: {
      id = R.id.actionShuffle;
      MaterialButton actionShuffle = ViewBindings.findChildViewById(rootView, id);
      if (actionShuffle == null) {
        break missingId;
      }

      id = R.id.history;
      MaterialButton history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.lastAdded;
      MaterialButton lastAdded = ViewBindings.findChildViewById(rootView, id);
      if (lastAdded == null) {
        break missingId;
      }

      id = R.id.topPlayed;
      MaterialButton topPlayed = ViewBindings.findChildViewById(rootView, id);
      if (topPlayed == null) {
        break missingId;
      }

      return new AbsPlaylistsBinding((ConstraintLayout) rootView, actionShuffle, history, lastAdded,
          topPlayed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
