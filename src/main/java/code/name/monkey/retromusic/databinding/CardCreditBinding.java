/*
 * Binds a MaterialCardView root to two children, a RecyclerView and an ATEAccentTextView, which
 * bind looks up in that order and stores as final fields. There is no inflate method, so the
 * caller must supply a view that is already inflated.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.appthemehelper.common.views.ATEAccentTextView;
import code.name.monkey.retromusic.R;

import com.google.android.material.card.MaterialCardView;

public final class CardCreditBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ATEAccentTextView sb1;

    private CardCreditBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView recyclerView,
                              @NonNull ATEAccentTextView sb1) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.sb1 = sb1;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardCreditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The RecyclerView is checked first, so if both children are missing the exception
            // names recyclerView, not sb1.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sb1;
            ATEAccentTextView sb1 = ViewBindings.findChildViewById(rootView, id);
            if (sb1 == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast throws ClassCastException if the
            // root is anything other than a MaterialCardView.
            return new CardCreditBinding((MaterialCardView) rootView, recyclerView, sb1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
