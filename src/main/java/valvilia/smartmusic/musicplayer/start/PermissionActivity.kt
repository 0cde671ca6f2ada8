/*
 * Asks for the app's storage or audio permissions and lets the user continue only after they are
 * granted. Allow runs the request; a full grant marks Allow with a tick and turns Start on. Start
 * checks the audio or storage permission once more before it opens MainActivity and closes this
 * screen.
 */
package valvilia.smartmusic.musicplayer.start

import android.content.Intent

import androidx.core.content.ContextCompat

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.BaseVMActivity
import valvilia.smartmusic.musicplayer.databinding.ActivityPermissionMainBinding
import valvilia.smartmusic.musicplayer.main.MainActivity

class PermissionActivity : BaseVMActivity<ActivityPermissionMainBinding>() {
    override fun getViewBinding(): ActivityPermissionMainBinding =
        ActivityPermissionMainBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tvPermission.text = getString(R.string.allow_app_name_access_storage, getString(R.string.app_name))
        // Start stays off until the permission callback reports true.
        binding.tvStart.isEnabled = false
        binding.tvAllow.setOnClickListener {
            // The callback gets true only when every permission in PermissionUtils' list is
            // granted, so on API 33 and up a denied notification permission also keeps Start off.
            PermissionUtils.requestPermissions(this) {
                if (it) {
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_right)
                    binding.tvAllow.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    binding.tvStart.setTextColor(ContextCompat.getColor(this, R.color.white))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_start_clickable)
                    binding.tvStart.isEnabled = true
                } else {
                    // A later denial turns Start off again, but the tick and colours from an
                    // earlier grant stay.
                    binding.tvStart.isEnabled = false
                }
            }
        }

        binding.tvStart.setOnClickListener {
            // Only the audio or storage permission is checked here, not notifications, so a tap
            // does nothing while that permission is missing.
            if (PermissionUtils.isStorageSongsPermission(this)) {
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes this screen from the back stack.
                finish()
            }
        }
    }
}
