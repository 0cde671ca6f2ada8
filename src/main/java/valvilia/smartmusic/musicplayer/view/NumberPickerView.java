package valvilia.smartmusic.musicplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of values (the platform's NumberPicker) showing the given texts, with a listener that
 * hears every value passed while the wheel scrolls.
 */
public class NumberPickerView extends NumberPicker {
    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChangeInScrolling(this, oldVal, newVal));
    }

    /** Shows these texts, one per value from the minimum on. */
    public void refreshByNewDisplayedValues(String[] values) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }
}
