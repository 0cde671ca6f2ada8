/*
 * Holds typed references to the views of the stop-time dialog layout: six Buttons, three
 * NumberPickerView instances and a TextView under a NestedScrollView root. inflate builds the tree
 * from R.layout.dialog_stop_time, and bind resolves every child by id. It returns an instance only
 * when all are found, and otherwise throws with the resource name of the first absent id. Nothing
 * here reads picker values or handles clicks; callers work through the public fields.
 */
package valvilia.smartmusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.view.NumberPickerView;

public final class DialogStopTimeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is not looked up by id, only cast from the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btn15m;

  @NonNull
  public final Button btn30m;

  @NonNull
  public final Button btn45m;

  @NonNull
  public final Button btn60m;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnStart;

  /**
   * The hour, minute and second pickers are NumberPickerView instances from the app's view
   * package; the binding holds them but sets no ranges or values.
   */
  @NonNull
  public final NumberPickerView dialogTimepickHour;

  @NonNull
  public final NumberPickerView dialogTimepickMinute;

  @NonNull
  public final NumberPickerView dialogTimepickSecond;

  @NonNull
  public final TextView tvLyricsMore;

  private DialogStopTimeBinding(@NonNull NestedScrollView rootView, @NonNull Button btn15m,
      @NonNull Button btn30m, @NonNull Button btn45m, @NonNull Button btn60m,
      @NonNull Button btnCancel, @NonNull Button btnStart,
      @NonNull NumberPickerView dialogTimepickHour,
      @NonNull NumberPickerView dialogTimepickMinute,
      @NonNull NumberPickerView dialogTimepickSecond, @NonNull TextView tvLyricsMore) {
    this.rootView = rootView;
    this.btn15m = btn15m;
    this.btn30m = btn30m;
    this.btn45m = btn45m;
    this.btn60m = btn60m;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.dialogTimepickHour = dialogTimepickHour;
    this.dialogTimepickMinute = dialogTimepickMinute;
    this.dialogTimepickSecond = dialogTimepickSecond;
    this.tvLyricsMore = tvLyricsMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses parent only to give the root layout params, and attaches the root itself when
   * attachToParent is true, which requires parent to be non-null. bind runs after any attaching.
   */
  @NonNull
  public static DialogStopTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stop_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btn_15m through tv_lyrics_more in field order and stops at the first null. For
   * example, if the layout had no dialog_timepick_second, the six buttons and two pickers resolve
   * and id is left at R.id.dialog_timepick_second. tv_lyrics_more is never searched, and the
   * thrown message names dialog_timepick_second.
   */
  @NonNull
  public static DialogStopTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_15m;
      Button btn15m = ViewBindings.findChildViewById(rootView, id);
      if (btn15m == null) {
        break missingId;
      }

      id = R.id.btn_30m;
      Button btn30m = ViewBindings.findChildViewById(rootView, id);
      if (btn30m == null) {
        break missingId;
      }

      id = R.id.btn_45m;
      Button btn45m = ViewBindings.findChildViewById(rootView, id);
      if (btn45m == null) {
        break missingId;
      }

      id = R.id.btn_60m;
      Button btn60m = ViewBindings.findChildViewById(rootView, id);
      if (btn60m == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.dialog_timepick_hour;
      NumberPickerView dialogTimepickHour = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickHour == null) {
        break missingId;
      }

      id = R.id.dialog_timepick_minute;
      NumberPickerView dialogTimepickMinute = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickMinute == null) {
        break missingId;
      }

      id = R.id.dialog_timepick_second;
      NumberPickerView dialogTimepickSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickSecond == null) {
        break missingId;
      }

      id = R.id.tv_lyrics_more;
      TextView tvLyricsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricsMore == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a NestedScrollView
      // throws ClassCastException only when every child was found.
      return new DialogStopTimeBinding((NestedScrollView) rootView, btn15m, btn30m, btn45m, btn60m,
          btnCancel, btnStart, dialogTimepickHour, dialogTimepickMinute, dialogTimepickSecond,
          tvLyricsMore);
    }
    // Reached only through a break, so id is the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
