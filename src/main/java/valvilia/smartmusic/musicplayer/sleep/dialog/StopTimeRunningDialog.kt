/*
 * Dialog shown while the sleep countdown runs. It reads the remaining time once from
 * CountDownManager when the view is built, then updates it from CountdownEvent posts received
 * between onStart and onStop. It closes itself on CountFinish. End and Reset run the caller's
 * callbacks and then dismiss, while the close icon only dismisses.
 */
package valvilia.smartmusic.musicplayer.sleep.dialog

import android.graphics.Point
import android.util.Log
import android.view.ViewGroup
import valvilia.smartmusic.musicplayer.sleep.countdown.CountDownManager
import valvilia.smartmusic.musicplayer.sleep.countdown.event.CountFinish
import valvilia.smartmusic.musicplayer.sleep.countdown.event.CountdownEvent
import valvilia.smartmusic.musicplayer.sleep.dialog.base.BaseDialog
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.databinding.DialogStopTimeRunningBinding
import valvilia.smartmusic.musicplayer.util.CommonUtils
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StopTimeRunningDialog(
    private val reset: () -> Unit = {},
    private val end: () -> Unit = {}
) : BaseDialog<DialogStopTimeRunningBinding>(DialogStopTimeRunningBinding::inflate) {
    override fun initView() {
        // getMillis can return null, which leaves the label as the layout set it; milliseconds are
        // divided by 1000 because formatDuration is given seconds.
        CountDownManager.getMillis()?.let { millis ->
            binding.tvStopTime.text = CommonUtils.formatDuration(millis / 1000)
        }
        binding.btnEnd.setOnClickListener {
            // The callback runs before the dialog closes.
            end()
            dismiss()
        }
        binding.btnReset.setOnClickListener {
            reset()
            dismiss()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events posted while the dialog is
        // stopped do not reach it.
        EventBus.getDefault().register(this)
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = (size.x * 0.90).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_dialog_stop_time
                )
        )
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // Delivery on the main thread lets the handler touch the binding; for example, 125000 ms left
    // becomes 125 seconds for the formatter.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownEvent(event: CountdownEvent) {
        binding.tvStopTime.text = CommonUtils.formatDuration(event.millisUntilFinished / 1000)
        Log.d(
            "SongFragment",
            "time:  ${CommonUtils.formatDuration(event.millisUntilFinished / 1000)}"
        )
    }

    // The countdown has ended, so the dialog closes itself.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountFinishEvent(event: CountFinish) {
        dismiss()
    }
}
