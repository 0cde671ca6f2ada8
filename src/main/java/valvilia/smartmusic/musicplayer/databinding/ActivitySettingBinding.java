/*
 * Holds typed references to the views of the settings layout, so callers reach each row, switch,
 * icon and label without doing their own lookups. inflate builds the view tree from
 * R.layout.activity_setting and hands it to bind. bind looks up every required child by id. It
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * constructor is private, so an instance exists only after bind has found every view, and its
 * final fields are never reassigned.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout admobPrivacy;

  @NonNull
  public final SwitchCompat cbLock;

  @NonNull
  public final SwitchCompat cbNoti;

  @NonNull
  public final RelativeLayout country;

  /**
   * ddd through lp are ImageViews bound by the ids of the same names; bind requires each one to be
   * present and of that class.
   */
  @NonNull
  public final ImageView ddd;

  @NonNull
  public final ImageView dddd;

  @NonNull
  public final ImageView dddddd;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAdmob;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView l00;

  @NonNull
  public final ImageView l17;

  @NonNull
  public final ImageView l3;

  @NonNull
  public final ImageView l4;

  @NonNull
  public final ImageView l5;

  @NonNull
  public final ImageView ll;

  @NonNull
  public final ImageView lp;

  /**
   * Not a separate lookup: bind sets it to the root view itself, so it is always the same object
   * as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout powerSaving;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final RelativeLayout rateUs;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlNoti;

  @NonNull
  public final RelativeLayout selectSize;

  @NonNull
  public final RelativeLayout shareApp;

  @NonNull
  public final RelativeLayout sleep;

  @NonNull
  public final RelativeLayout theme;

  /**
   * tvCountMillis, tvSelect and tvSleep are TextViews; the binding only exposes them and writes no
   * text.
   */
  @NonNull
  public final TextView tvCountMillis;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSleep;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout admobPrivacy, @NonNull SwitchCompat cbLock,
      @NonNull SwitchCompat cbNoti, @NonNull RelativeLayout country, @NonNull ImageView ddd,
      @NonNull ImageView dddd, @NonNull ImageView dddddd, @NonNull ImageView iv,
      @NonNull ImageView ivAdmob, @NonNull ImageView ivCountry, @NonNull ImageView l00,
      @NonNull ImageView l17, @NonNull ImageView l3, @NonNull ImageView l4, @NonNull ImageView l5,
      @NonNull ImageView ll, @NonNull ImageView lp, @NonNull RelativeLayout main,
      @NonNull RelativeLayout powerSaving, @NonNull RelativeLayout privacy,
      @NonNull RelativeLayout rateUs, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlLock, @NonNull RelativeLayout rlNoti,
      @NonNull RelativeLayout selectSize, @NonNull RelativeLayout shareApp,
      @NonNull RelativeLayout sleep, @NonNull RelativeLayout theme,
      @NonNull TextView tvCountMillis, @NonNull TextView tvSelect, @NonNull TextView tvSleep) {
    this.rootView = rootView;
    this.admobPrivacy = admobPrivacy;
    this.cbLock = cbLock;
    this.cbNoti = cbNoti;
    this.country = country;
    this.ddd = ddd;
    this.dddd = dddd;
    this.dddddd = dddddd;
    this.iv = iv;
    this.ivAdmob = ivAdmob;
    this.ivCountry = ivCountry;
    this.l00 = l00;
    this.l17 = l17;
    this.l3 = l3;
    this.l4 = l4;
    this.l5 = l5;
    this.ll = ll;
    this.lp = lp;
    this.main = main;
    this.powerSaving = powerSaving;
    this.privacy = privacy;
    this.rateUs = rateUs;
    this.rlDownload = rlDownload;
    this.rlLock = rlLock;
    this.rlNoti = rlNoti;
    this.selectSize = selectSize;
    this.shareApp = shareApp;
    this.sleep = sleep;
    this.theme = theme;
    this.tvCountMillis = tvCountMillis;
    this.tvSelect = tvSelect;
    this.tvSleep = tvSleep;
  }

  /**
   * Returns the root typed as RelativeLayout rather than plain View, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent but attachToRoot false, so the root picks up layout params from parent,
   * and then adds it manually only when asked. If attachToParent is true, parent must be non-null
   * or addView throws NullPointerException. Binding runs after attaching, so a missing view still
   * throws after the root has been added to parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn. The labeled block is left by break at the first null,
   * skipping the return, so the code after the block runs only for a missing view, and id still
   * holds that view's id. Example: if the layout lacked cb_noti, then admob_privacy and cb_lock
   * resolve, id becomes R.id.cb_noti, and the lookup yields null. The break jumps out, and the
   * NullPointerException message ends with that resource name in the form package:id/cb_noti. Only
   * one missing id is reported per call.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block's last statement is the return, so the only way out of the block without returning
    // is a break.
    missingId: {
      id = R.id.admob_privacy;
      RelativeLayout admobPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (admobPrivacy == null) {
        break missingId;
      }

      id = R.id.cb_lock;
      SwitchCompat cbLock = ViewBindings.findChildViewById(rootView, id);
      if (cbLock == null) {
        break missingId;
      }

      id = R.id.cb_noti;
      SwitchCompat cbNoti = ViewBindings.findChildViewById(rootView, id);
      if (cbNoti == null) {
        break missingId;
      }

      id = R.id.country;
      RelativeLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.ddd;
      ImageView ddd = ViewBindings.findChildViewById(rootView, id);
      if (ddd == null) {
        break missingId;
      }

      id = R.id.dddd;
      ImageView dddd = ViewBindings.findChildViewById(rootView, id);
      if (dddd == null) {
        break missingId;
      }

      id = R.id.dddddd;
      ImageView dddddd = ViewBindings.findChildViewById(rootView, id);
      if (dddddd == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_admob;
      ImageView ivAdmob = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmob == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.l00;
      ImageView l00 = ViewBindings.findChildViewById(rootView, id);
      if (l00 == null) {
        break missingId;
      }

      id = R.id.l17;
      ImageView l17 = ViewBindings.findChildViewById(rootView, id);
      if (l17 == null) {
        break missingId;
      }

      id = R.id.l3;
      ImageView l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      ImageView l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.l5;
      ImageView l5 = ViewBindings.findChildViewById(rootView, id);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.ll;
      ImageView ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lp;
      ImageView lp = ViewBindings.findChildViewById(rootView, id);
      if (lp == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException here, after the lookups above have succeeded and before the ones below
      // run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.power_saving;
      RelativeLayout powerSaving = ViewBindings.findChildViewById(rootView, id);
      if (powerSaving == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate_us;
      RelativeLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_lock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rl_noti;
      RelativeLayout rlNoti = ViewBindings.findChildViewById(rootView, id);
      if (rlNoti == null) {
        break missingId;
      }

      id = R.id.select_size;
      RelativeLayout selectSize = ViewBindings.findChildViewById(rootView, id);
      if (selectSize == null) {
        break missingId;
      }

      id = R.id.share_app;
      RelativeLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.sleep;
      RelativeLayout sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.theme;
      RelativeLayout theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.tv_count_millis;
      TextView tvCountMillis = ViewBindings.findChildViewById(rootView, id);
      if (tvCountMillis == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as main.
      return new ActivitySettingBinding((RelativeLayout) rootView, admobPrivacy, cbLock, cbNoti,
          country, ddd, dddd, dddddd, iv, ivAdmob, ivCountry, l00, l17, l3, l4, l5, ll, lp, main,
          powerSaving, privacy, rateUs, rlDownload, rlLock, rlNoti, selectSize, shareApp, sleep,
          theme, tvCountMillis, tvSelect, tvSleep);
    }
    // getResourceName turns the numeric id back into its package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException carrying the resource name, so the message
    // shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
