/*
 * A transparent activity that exists only to host the window-permission bottom dialog.
 * startActivity opens it with a slide-up animation, and onCreate applies the transparent style and
 * then the user's configured theme. initView shows the dialog, and both of the dialog's callbacks
 * finish the activity. The overridden finish plays the matching slide-down exit, so the screen
 * closes with an animation however it ends.
 */
package valvilia.smartmusic.musicplayer.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.BaseVMActivity
import valvilia.smartmusic.musicplayer.databinding.ActivityTransparentDialogBinding
import valvilia.smartmusic.musicplayer.theme.ThemeHelper

class TransparentDialogActivity : BaseVMActivity<ActivityTransparentDialogBinding>() {
    companion object {
        fun startActivity(context: Activity) {
            val intent = Intent(context, TransparentDialogActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.open_slide_bottom_in,
                R.anim.open_slide_bottom_out
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before super.onCreate, so it is in place before the base class
        // builds the window and content.
        setTheme(R.style.TransparentActivityTheme)
        super.onCreate(savedInstanceState)
        // The configured theme is kept in the inherited currentTheme field and then applied on top
        // of the transparent style.
        currentTheme = ThemeHelper.getThemeConfig(this)
        ThemeHelper.setTheme(this, currentTheme)
    }

    override fun getViewBinding(): ActivityTransparentDialogBinding {
        return ActivityTransparentDialogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Closing the dialog with its button or destroying its view both end this activity, so no
        // empty transparent screen is left behind.
        val dialog = WindowPermissionDialog({
            finish()
        }, {
            finish()
        })
        dialog.show(this.supportFragmentManager, "window permission")
    }

    override fun finish() {
        super.finish()
        // This must run after super.finish so it replaces the default exit transition.
        overridePendingTransition(R.anim.close_slide_bottom_in, R.anim.close_slide_bottom_out)
    }
}
