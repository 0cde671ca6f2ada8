/*
 * Binds a content view that holds four included cards, each wrapped in its own card binding. bind
 * looks up the cards in a fixed order (credit, other, retro info, social) and passes each found
 * view to that card binding's bind. It returns only when all four cards are found and bound. No
 * inflate method is offered, so the caller must supply a view that is already inflated, and the
 * root is kept as a plain View with no cast.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.R;

public final class FragmentAboutContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardCreditBinding cardCredit;

  @NonNull
  public final CardOtherBinding cardOther;

  @NonNull
  public final CardRetroInfoBinding cardRetroInfo;

  @NonNull
  public final CardSocialBinding cardSocial;

  private FragmentAboutContentBinding(@NonNull View rootView, @NonNull CardCreditBinding cardCredit,
      @NonNull CardOtherBinding cardOther, @NonNull CardRetroInfoBinding cardRetroInfo,
      @NonNull CardSocialBinding cardSocial) {
    this.rootView = rootView;
    this.cardCredit = cardCredit;
    this.cardOther = cardOther;
    this.cardRetroInfo = cardRetroInfo;
    this.cardSocial = cardSocial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so at the error path it names the first card that was missing.
    int id;
    missingId: {
      id = R.id.card_credit;
      View cardCredit = ViewBindings.findChildViewById(rootView, id);
      if (cardCredit == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the card lacks its required children. When that
      // happens, the lookups for the later cards are never reached.
      CardCreditBinding binding_cardCredit = CardCreditBinding.bind(cardCredit);

      id = R.id.card_other;
      View cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }
      CardOtherBinding binding_cardOther = CardOtherBinding.bind(cardOther);

      id = R.id.card_retro_info;
      View cardRetroInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardRetroInfo == null) {
        break missingId;
      }
      CardRetroInfoBinding binding_cardRetroInfo = CardRetroInfoBinding.bind(cardRetroInfo);

      id = R.id.card_social;
      View cardSocial = ViewBindings.findChildViewById(rootView, id);
      if (cardSocial == null) {
        break missingId;
      }
      CardSocialBinding binding_cardSocial = CardSocialBinding.bind(cardSocial);

      return new FragmentAboutContentBinding(rootView, binding_cardCredit, binding_cardOther,
          binding_cardRetroInfo, binding_cardSocial);
    }
    // Turns the failing numeric id into its resource name so the exception says which card was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
