/*
 * Binds a MaterialCardView root to three ListItemView children and one ATEAccentTextView, all
 * found by id in bind. bind checks changelog, openSource, sb4 and version in that order and stops
 * at the first one missing. A layout lacking several of them therefore reports only the earliest
 * in that order. Instances exist only through bind, since the constructor is private, and each
 * reference is final.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.appthemehelper.common.views.ATEAccentTextView;
import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.views.ListItemView;

import com.google.android.material.card.MaterialCardView;

public final class CardOtherBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ListItemView changelog;

    @NonNull
    public final ListItemView openSource;

    @NonNull
    public final ATEAccentTextView sb4;

    @NonNull
    public final ListItemView version;

    private CardOtherBinding(@NonNull MaterialCardView rootView, @NonNull ListItemView changelog,
                             @NonNull ListItemView openSource, @NonNull ATEAccentTextView sb4,
                             @NonNull ListItemView version) {
        this.rootView = rootView;
        this.changelog = changelog;
        this.openSource = openSource;
        this.sb4 = sb4;
        this.version = version;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardOtherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.changelog;
            ListItemView changelog = ViewBindings.findChildViewById(rootView, id);
            if (changelog == null) {
                break missingId;
            }

            id = R.id.openSource;
            ListItemView openSource = ViewBindings.findChildViewById(rootView, id);
            if (openSource == null) {
                break missingId;
            }

            id = R.id.sb4;
            ATEAccentTextView sb4 = ViewBindings.findChildViewById(rootView, id);
            if (sb4 == null) {
                break missingId;
            }

            id = R.id.version;
            ListItemView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // All four lookups have succeeded by this point; the cast requires the root itself to
            // be a MaterialCardView, otherwise ClassCastException is thrown.
            return new CardOtherBinding((MaterialCardView) rootView, changelog, openSource, sb4, version);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
