/*
 * Wraps a MaterialCardView root and the single text view inside it with id airTextDeviceInfo,
 * which bind finds once and keeps as a final field.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;

import com.google.android.material.card.MaterialCardView;

public final class BugReportCardDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView airTextDeviceInfo;

    /**
     * Private; bind is its only caller, and calls it only after the child has been found.
     */
    private BugReportCardDeviceInfoBinding(@NonNull MaterialCardView rootView,
                                           @NonNull AppCompatTextView airTextDeviceInfo) {
        this.rootView = rootView;
        this.airTextDeviceInfo = airTextDeviceInfo;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BugReportCardDeviceInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.airTextDeviceInfo;
            AppCompatTextView airTextDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (airTextDeviceInfo == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, so binding a view of another type throws
            // ClassCastException even when the child is present.
            return new BugReportCardDeviceInfoBinding((MaterialCardView) rootView, airTextDeviceInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
