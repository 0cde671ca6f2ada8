/*
 * Gives typed access to the search button, lyrics text and title of the dialog_lyrics layout.
 * inflate creates the layout unattached, optionally adds it to a parent, then calls bind. bind
 * checks the three ids in order and fails at once if one is absent.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;

public final class DialogLyricsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchLyrics;

  @NonNull
  public final TextView tvLyrics;

  @NonNull
  public final TextView tvSongTitle;

  private DialogLyricsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearchLyrics, @NonNull TextView tvLyrics, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.btnSearchLyrics = btnSearchLyrics;
    this.tvLyrics = tvLyrics;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLyricsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing id breaks to the throw below with id set to it; for example, a layout lacking
    // tv_lyrics stops there, and tv_song_title is never looked up.
    missingId: {
      id = R.id.btn_search_lyrics;
      // Assigning the result to a Button makes a view of another type with this id throw
      // ClassCastException.
      Button btnSearchLyrics = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchLyrics == null) {
        break missingId;
      }

      id = R.id.tv_lyrics;
      TextView tvLyrics = ViewBindings.findChildViewById(rootView, id);
      if (tvLyrics == null) {
        break missingId;
      }

      id = R.id.tv_song_title;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      return new DialogLyricsBinding((LinearLayout) rootView, btnSearchLyrics, tvLyrics, tvSongTitle);
    }
    // getResourceName turns the numeric id back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
