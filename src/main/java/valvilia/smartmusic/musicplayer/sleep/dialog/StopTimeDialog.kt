/*
 * Sleep-timer picker dialog that fills three wheels with zero-padded labels, starts them at
 * 00:30:00, and hands a chosen duration in milliseconds to the `start` callback. The four preset
 * buttons and the Start button all go through startCount, which converts seconds to milliseconds
 * and then closes the dialog. Scrolling any wheel vibrates the device through one shared listener.
 * onStart widens the window to 90% of the screen width and sets its background.
 */
package valvilia.smartmusic.musicplayer.sleep.dialog

import android.graphics.Point
import android.view.ViewGroup
import valvilia.smartmusic.musicplayer.sleep.dialog.base.BaseDialog
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.databinding.DialogStopTimeBinding
import valvilia.smartmusic.musicplayer.util.VibratorUtil
import valvilia.smartmusic.musicplayer.view.NumberPickerView
import androidx.core.content.ContextCompat

class StopTimeDialog(private val start: (Long) -> Unit = {}): BaseDialog<DialogStopTimeBinding>(DialogStopTimeBinding::inflate) {
    // Label arrays are sized to each wheel's range and stay blank until initPickerData fills them.
    private val hourData = Array(24) { "" }
    private val minuteData = Array(60) { "" }
    private val secondData = Array(60) { "" }

    override fun initView() {
        initPickerData()
    }

    override fun onStart() {
        super.onStart()
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // For example, a 1080 px wide display gives a 972 px wide dialog, and the height follows
        // the content.
        val width = (size.x * 0.90).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_dialog_stop_time
                )
        )
    }
    // One listener serves all three wheels; it ignores the old and new values and only vibrates on
    // each change during scrolling.
    private val valueChangeListener =
        NumberPickerView.OnValueChangeListenerInScrolling { view, oldValue, newValue ->
            VibratorUtil.vibrate()
        }

    private fun initPickerData() {
        for (i in 0 until 24) {
            hourData[i] = "" + i
            // Single digits get a leading zero, so 7 shows as "07" while 12 stays "12".
            if (i < 10) {
                hourData[i] = "0" + i
            }
        }
        for (i in 0 until 60) {
            minuteData[i] = "" + i
            if (i < 10) {
                minuteData[i] = "0" + i
            }
        }
        for (i in 0 until 60) {
            secondData[i] = "" + i
            if (i < 10) {
                secondData[i] = "0" + i
            }
        }
        binding.dialogTimepickHour.setOnValueChangeListenerInScrolling(valueChangeListener)
        binding.dialogTimepickMinute.setOnValueChangeListenerInScrolling(valueChangeListener)
        binding.dialogTimepickSecond.setOnValueChangeListenerInScrolling(valueChangeListener)

        // Each range starts at 0, so picker value i shows label i of its array.
        binding.dialogTimepickHour.refreshByNewDisplayedValues(hourData)
        binding.dialogTimepickMinute.refreshByNewDisplayedValues(minuteData)
        binding.dialogTimepickSecond.refreshByNewDisplayedValues(secondData)
        setData(binding.dialogTimepickHour, 0, hourData.size - 1, 0)
        // The minute wheel starts at 30, so pressing Start without scrolling gives 1800 seconds.
        setData(binding.dialogTimepickMinute, 0, minuteData.size - 1, 30)
        setData(binding.dialogTimepickSecond, 0, secondData.size - 1, 0)
        binding.btn15m.setOnClickListener {
            // 15 minutes is 900 seconds, which startCount turns into 900000 ms.
            startCount((1 * 15 * 60).toLong())
        }
        binding.btn30m.setOnClickListener {
            startCount((1 * 30 * 60).toLong())
        }
        binding.btn45m.setOnClickListener {
            startCount((1 * 45 * 60).toLong())
        }
        binding.btn60m.setOnClickListener {
            startCount((1 * 60 * 60).toLong())
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnStart.setOnClickListener {
            // For example, 1 h 5 min 10 s gives 3600 + 300 + 10 = 3910 seconds; an all-zero
            // selection passes 0.
            startCount(
                (binding.dialogTimepickHour.value * 60 * 60
                        + binding.dialogTimepickMinute.value * 60
                        + binding.dialogTimepickSecond.value).toLong()
            )
        }
    }

    // Takes seconds and passes milliseconds to the callback
    private fun startCount(seconds: Long) {
        // The callback runs before the dialog closes.
        start(seconds * 1000)
        dismiss()
    }


    // The range is set before the value.
    private fun setData(view: NumberPickerView, min: Int, max: Int, value: Int) {
        view.minValue = min
        view.maxValue = max
        view.value = value
    }
}
