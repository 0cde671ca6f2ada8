/*
 * Holds typed references to the views of the start-guide layout, including a Banner pager, its
 * CircleIndicator and a StatusBarView. inflate builds the tree from R.layout.activity_start_guide,
 * and bind resolves each required child. It returns an instance only when all are present, and
 * otherwise throws with the first absent id's name.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.view.StatusBarView;

public final class ActivityStartGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Banner and CircleIndicator come from com.youth.banner; bind requires the views with these ids
   * to be of those classes.
   */
  @NonNull
  public final Banner guidePager;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView newsAction;

  /**
   * StatusBarView is a view class from the app's view package; the binding only holds the
   * reference.
   */
  @NonNull
  public final StatusBarView status;

  private ActivityStartGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull Banner guidePager,
      @NonNull CircleIndicator indicator, @NonNull ConstraintLayout main,
      @NonNull TextView newsAction, @NonNull StatusBarView status) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.guidePager = guidePager;
    this.indicator = indicator;
    this.main = main;
    this.newsAction = newsAction;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it has no parent layout params until a caller
   * attaches it.
   */
  @NonNull
  public static ActivityStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ad_container, guide_pager and indicator, casts the root to main, then looks up
   * news_action and status. The first null ends the block with id holding that view's id.
   */
  @NonNull
  public static ActivityStartGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.guide_pager;
      Banner guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise ClassCastException is thrown here,
      // before news_action and status are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.news_action;
      TextView newsAction = ViewBindings.findChildViewById(rootView, id);
      if (newsAction == null) {
        break missingId;
      }

      id = R.id.status;
      StatusBarView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ActivityStartGuideBinding((ConstraintLayout) rootView, adContainer, guidePager,
          indicator, main, newsAction, status);
    }
    // id here always names the lookup that returned null, since the block's only exits are the
    // return and the breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
