/*
 * Binds a MaterialCardView root to seven ListItemView children and one ATEAccentTextView, all
 * looked up by id when bind runs. The lookups follow a fixed order, appGithub first and sb2 last.
 * bind gives up at the first child it cannot find and throws with that child's resource name
 * instead of returning a partial holder. A caller that already has the inflated card view passes
 * it to bind and then reads the public final fields; getRoot returns the card itself.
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

public final class CardRetroInfoBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ListItemView appGithub;

    @NonNull
    public final ListItemView appRate;

    @NonNull
    public final ListItemView appShare;

    @NonNull
    public final ListItemView appTranslation;

    @NonNull
    public final ListItemView bugReportLink;

    @NonNull
    public final ListItemView donateLink;

    @NonNull
    public final ListItemView faqLink;

    @NonNull
    public final ATEAccentTextView sb2;

    private CardRetroInfoBinding(@NonNull MaterialCardView rootView, @NonNull ListItemView appGithub,
                                 @NonNull ListItemView appRate, @NonNull ListItemView appShare,
                                 @NonNull ListItemView appTranslation, @NonNull ListItemView bugReportLink,
                                 @NonNull ListItemView donateLink, @NonNull ListItemView faqLink,
                                 @NonNull ATEAccentTextView sb2) {
        this.rootView = rootView;
        this.appGithub = appGithub;
        this.appRate = appRate;
        this.appShare = appShare;
        this.appTranslation = appTranslation;
        this.bugReportLink = bugReportLink;
        this.donateLink = donateLink;
        this.faqLink = faqLink;
        this.sb2 = sb2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRetroInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Assigning id before each lookup, not after, is what lets the code after the block
            // report the right child. If id were set after the lookup, a failure would name the
            // previous child instead.
            id = R.id.appGithub;
            ListItemView appGithub = ViewBindings.findChildViewById(rootView, id);
            if (appGithub == null) {
                break missingId;
            }

            id = R.id.appRate;
            ListItemView appRate = ViewBindings.findChildViewById(rootView, id);
            if (appRate == null) {
                break missingId;
            }

            id = R.id.appShare;
            ListItemView appShare = ViewBindings.findChildViewById(rootView, id);
            if (appShare == null) {
                break missingId;
            }

            id = R.id.appTranslation;
            ListItemView appTranslation = ViewBindings.findChildViewById(rootView, id);
            if (appTranslation == null) {
                break missingId;
            }

            id = R.id.bugReportLink;
            ListItemView bugReportLink = ViewBindings.findChildViewById(rootView, id);
            if (bugReportLink == null) {
                break missingId;
            }

            id = R.id.donateLink;
            ListItemView donateLink = ViewBindings.findChildViewById(rootView, id);
            if (donateLink == null) {
                break missingId;
            }

            id = R.id.faqLink;
            ListItemView faqLink = ViewBindings.findChildViewById(rootView, id);
            if (faqLink == null) {
                break missingId;
            }

            id = R.id.sb2;
            ATEAccentTextView sb2 = ViewBindings.findChildViewById(rootView, id);
            if (sb2 == null) {
                break missingId;
            }

            // With all eight children present, this is the single exit that returns; the cast then
            // needs the root to be a MaterialCardView, or ClassCastException is thrown.
            return new CardRetroInfoBinding((MaterialCardView) rootView, appGithub, appRate, appShare,
                    appTranslation, bugReportLink, donateLink, faqLink, sb2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
