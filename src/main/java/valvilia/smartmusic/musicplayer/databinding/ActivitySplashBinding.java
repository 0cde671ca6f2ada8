/*
 * Holds typed references to the views of the splash layout. inflate builds the tree from
 * R.layout.activity_splash, and bind resolves each required child by id. It returns a populated
 * instance, or throws with the name of the first absent id.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adContainer and enterLayout are LinearLayouts, while the other containers are RelativeLayouts.
   * These field types must match the view classes in the layout, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RelativeLayout appBackground;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTimeCount;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull RelativeLayout appBackground,
      @NonNull ImageView arrow, @NonNull TextView des1, @NonNull TextView des2,
      @NonNull TextView des3, @NonNull LinearLayout enterLayout, @NonNull RelativeLayout main,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvTimeCount) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBackground = appBackground;
    this.arrow = arrow;
    this.des1 = des1;
    this.des2 = des2;
    this.des3 = des3;
    this.enterLayout = enterLayout;
    this.main = main;
    this.topLayout = topLayout;
    this.tvTimeCount = tvTimeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and attaches the root manually when attachToParent is
   * true, which then needs a non-null parent. bind runs after attaching.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ad_container through tv_time_count in field order, stopping at the first null. For
   * example, with des2 absent, id is left as R.id.des2 and the message names it, while des3 and
   * the later views are never looked up.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.app_background;
      RelativeLayout appBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBackground == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.des1;
      TextView des1 = ViewBindings.findChildViewById(rootView, id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = ViewBindings.findChildViewById(rootView, id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = ViewBindings.findChildViewById(rootView, id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.enter_layout;
      LinearLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      // A cast instead of a lookup: the root must itself be a RelativeLayout, otherwise
      // ClassCastException is thrown before top_layout is searched.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, adContainer, appBackground, arrow,
          des1, des2, des3, enterLayout, main, topLayout, tvTimeCount);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
