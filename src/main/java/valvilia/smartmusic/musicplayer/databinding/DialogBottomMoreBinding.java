/*
 * Holds typed references to the views of the dialog_bottom_more layout. Both inflate overloads
 * create the layout unattached, add it to the parent only on request, and pass the root to bind.
 * bind looks up each required view id in turn. It either returns a binding with all of them or
 * throws, naming the first id it could not find.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;

public final class DialogBottomMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddFolder;

  @NonNull
  public final TextView tvAddQueue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSongTitle;

  private DialogBottomMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddFolder, @NonNull TextView tvAddQueue, @NonNull TextView tvDelete, @NonNull TextView tvShare, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.tvAddFolder = tvAddFolder;
    this.tvAddQueue = tvAddQueue;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards returns the layout's own
    // root rather than the parent; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_bottom_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id; the
    // return below runs only when all five views are found.
    missingId: {
      id = R.id.tv_add_folder;
      TextView tvAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFolder == null) {
        break missingId;
      }

      id = R.id.tv_add_queue;
      TextView tvAddQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddQueue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_song_title;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogBottomMoreBinding((LinearLayout) rootView, tvAddFolder, tvAddQueue, tvDelete, tvShare, tvSongTitle);
    }
    // For example, if tv_add_folder is found but tv_add_queue is not, id is R.id.tv_add_queue and
    // the message ends with its resource name, id/tv_add_queue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
