/*
 * Holds typed references to the root ConstraintLayout of banner_image_layout and to five of its
 * child views. A caller can inflate the layout through inflate, which passes the new root to bind.
 * A caller can also pass an already inflated view straight to bind. bind looks up each child by id
 * and builds the holder only when all five are found; otherwise it throws, naming the first id it
 * could not find. The references are final, so a holder stays tied to the single view tree it was
 * built from.
 */
package code.name.monkey.retromusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.views.RetroShapeableImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BannerImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final MaterialCardView imageContainer;

    @NonNull
    public final MaterialTextView text;

    @NonNull
    public final MaterialTextView titleWelcome;

    @NonNull
    public final RetroShapeableImageView userImage;

    /**
     * Private, so every instance comes from bind, which has already found each child view.
     */
    private BannerImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bannerImage,
                                     @NonNull MaterialCardView imageContainer, @NonNull MaterialTextView text,
                                     @NonNull MaterialTextView titleWelcome, @NonNull RetroShapeableImageView userImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.imageContainer = imageContainer;
        this.text = text;
        this.titleWelcome = titleWelcome;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is wanted. When
        // LayoutInflater.inflate attaches, it returns the parent instead of the layout root, and
        // bind needs the layout root.
        View root = inflater.inflate(R.layout.banner_image_layout, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerImageLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.bannerImage;
            AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.imageContainer;
            MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.titleWelcome;
            MaterialTextView titleWelcome = ViewBindings.findChildViewById(rootView, id);
            if (titleWelcome == null) {
                break missingId;
            }

            id = R.id.userImage;
            RetroShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // The cast expects the root view to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all five lookups have succeeded.
            return new BannerImageLayoutBinding((ConstraintLayout) rootView, bannerImage, imageContainer,
                    text, titleWelcome, userImage);
        }
        // Example: if bannerImage is found but imageContainer is not, id still holds the
        // imageContainer id, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
