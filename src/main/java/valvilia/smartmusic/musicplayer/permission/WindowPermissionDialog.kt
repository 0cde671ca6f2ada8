/*
 * A bottom dialog that explains the window permission. initView sets a title with the app name
 * highlighted in the theme color and starts a main-thread loop that keeps flipping a sample
 * switch. The loop is removed in onDestroy. The close button runs the close callback, and every
 * teardown of the view runs the dismiss callback, which lets the hosting screen react however the
 * dialog goes away.
 */
package valvilia.smartmusic.musicplayer.permission

import android.os.Handler
import android.os.Looper
import android.text.SpannedString

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.databinding.WindowsPermissionLayoutBinding
import valvilia.smartmusic.musicplayer.dialog.BaseBottomDialog
import valvilia.smartmusic.musicplayer.extensions.addColor
import valvilia.smartmusic.musicplayer.extensions.htmlFormat

// The defaults give the no-argument constructor the fragment manager uses to restore the dialog.
class WindowPermissionDialog(private val close: () -> Unit = {}, private val dismiss: () -> Unit = {}) :
    BaseBottomDialog<WindowsPermissionLayoutBinding>(
        WindowsPermissionLayoutBinding::inflate
    ) {
    val handler = Handler(Looper.getMainLooper())

    override fun initView() {
        binding.permissionClose.setOnClickListener {
            close.invoke()
        }
        val titleFormat = resources.getString(R.string.find_s)
        val name = resources.getString(R.string.app_name)
        // The app name is wrapped in colored bold markup, placed into the find_s format string,
        // and the whole result is parsed as HTML.
        val title = String.format(titleFormat, name.addColor(requireActivity())).htmlFormat()
        binding.tvTitle.text = SpannedString.valueOf(title)
        // The first flip comes after half a second, and each later flip comes one second after the
        // one before.
        handler.postDelayed(switchToggleRunnable, 500)
    }

    // Flips the demo switch every second to show the user what to toggle
    private var switchToggleRunnable = object : Runnable {
        private var isOn = false
        override fun run() {
            isOn = !isOn
            // Runs posted after the fragment is detached skip the binding, so they never touch a
            // view that is gone.
            if (isAdded) {
                binding.sSwitch.isChecked = isOn
            }
            handler.postDelayed(this, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable here ends the loop, which would otherwise keep posting itself
        // forever.
        handler.removeCallbacks(switchToggleRunnable)
    }

    override fun onDestroyView() {
        // Runs on every view teardown, including when the close callback has already fired.
        dismiss.invoke()
        super.onDestroyView()
    }
}
