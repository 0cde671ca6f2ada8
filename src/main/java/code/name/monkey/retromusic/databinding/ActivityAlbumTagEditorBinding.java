/*
 * Binds the album tag editor layout to typed fields for its text inputs, image, save button,
 * toolbar and scroll content. The layout is either inflated from activity_album_tag_editor or
 * supplied as an existing root. Both inflate overloads end in bind, which searches the tree for
 * each view ID in a fixed order and throws on the first required one it cannot find. The app bar
 * and the progress bar may be absent and are then stored as null. Every other field is non-null
 * once construction succeeds.
 */
package code.name.monkey.retromusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAlbumTagEditorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout albumArtistContainer;

  @NonNull
  public final TextInputEditText albumArtistText;

  @NonNull
  public final TextInputEditText albumText;

  @NonNull
  public final TextInputLayout albumTitleContainer;

  /**
   * Null when the bound layout has no view with this ID, so callers must null-check it before use.
   */
  @Nullable
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatImageView editorImage;

  @NonNull
  public final TextInputLayout genreContainer;

  @NonNull
  public final TextInputEditText genreTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View imageContainer;

  /**
   * Nullable for the same reason as appBarLayout, so check it before showing or hiding it.
   */
  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveTags;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout yearContainer;

  @NonNull
  public final TextInputEditText yearTitle;

  private ActivityAlbumTagEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout albumArtistContainer, @NonNull TextInputEditText albumArtistText,
      @NonNull TextInputEditText albumText, @NonNull TextInputLayout albumTitleContainer,
      @Nullable AppBarLayout appBarLayout, @NonNull NestedScrollView content,
      @NonNull AppCompatImageView editorImage, @NonNull TextInputLayout genreContainer,
      @NonNull TextInputEditText genreTitle, @NonNull View imageContainer,
      @Nullable ProgressBar progressBar, @NonNull MaterialButton saveTags,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout yearContainer,
      @NonNull TextInputEditText yearTitle) {
    this.rootView = rootView;
    this.albumArtistContainer = albumArtistContainer;
    this.albumArtistText = albumArtistText;
    this.albumText = albumText;
    this.albumTitleContainer = albumTitleContainer;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.editorImage = editorImage;
    this.genreContainer = genreContainer;
    this.genreTitle = genreTitle;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
    this.saveTags = saveTags;
    this.toolbar = toolbar;
    this.yearContainer = yearContainer;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumTagEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, letting parent supply layout params, then adds
    // the root by hand when requested. Passing true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_album_tag_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumTagEditorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed required lookup jump straight to the throw after it. id
    // holds the last ID tried, so the error names the view that stopped the binding; for example,
    // a layout without saveTags produces a message ending in id/saveTags.
    missingId: {
      id = R.id.albumArtistContainer;
      TextInputLayout albumArtistContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumArtistContainer == null) {
        break missingId;
      }

      id = R.id.albumArtistText;
      TextInputEditText albumArtistText = ViewBindings.findChildViewById(rootView, id);
      if (albumArtistText == null) {
        break missingId;
      }

      id = R.id.albumText;
      TextInputEditText albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.albumTitleContainer;
      TextInputLayout albumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleContainer == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);

      // id is reassigned only here, after the optional appBarLayout lookup. That lookup bypasses
      // id and has no null check, so its absence never reaches the error message.
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editorImage;
      AppCompatImageView editorImage = ViewBindings.findChildViewById(rootView, id);
      if (editorImage == null) {
        break missingId;
      }

      id = R.id.genreContainer;
      TextInputLayout genreContainer = ViewBindings.findChildViewById(rootView, id);
      if (genreContainer == null) {
        break missingId;
      }

      id = R.id.genreTitle;
      TextInputEditText genreTitle = ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      View imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);

      // As with appBarLayout, the progressBar lookup above skips both id and the null check, so
      // layouts without it still bind and the field stays null.
      id = R.id.saveTags;
      MaterialButton saveTags = ViewBindings.findChildViewById(rootView, id);
      if (saveTags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yearContainer;
      TextInputLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      TextInputEditText yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when every child view was found.
      return new ActivityAlbumTagEditorBinding((CoordinatorLayout) rootView, albumArtistContainer,
          albumArtistText, albumText, albumTitleContainer, appBarLayout, content, editorImage,
          genreContainer, genreTitle, imageContainer, progressBar, saveTags, toolbar, yearContainer,
          yearTitle);
    }
    // getResourceName turns the numeric ID into the package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
