/*
 * Applies the stored theme when the activity is created and remembers which one it applied. On
 * each resume it reads the theme again and recreates the activity if the value differs. Subclasses
 * that are a TransparentDialogActivity skip the theme step in onCreate. The class also requests
 * notification permission when it is missing and pads the R.id.main view by the system bar insets.
 */
package valvilia.smartmusic.musicplayer.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.permission.TransparentDialogActivity
import valvilia.smartmusic.musicplayer.theme.ThemeHelper
import valvilia.smartmusic.musicplayer.util.PermissionUtils

open class BaseActivity : AppCompatActivity() {
    /**
     * Theme value read in onCreate; onResume compares a fresh read against it to spot a change
     * made while the activity was in the background.
     */
    var currentTheme: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply theme for regular activities (not TransparentDialogActivity)
        if (!isTransparentDialogActivity()) {
            val themeConfig = ThemeHelper.getThemeConfig(this)
            currentTheme = themeConfig
            ThemeHelper.setTheme(this, themeConfig)
        }
    }

    private fun isTransparentDialogActivity(): Boolean {
        return this is TransparentDialogActivity
    }

    override fun onResume() {
        super.onResume()
        val newTheme = ThemeHelper.getThemeConfig(this)
        if (currentTheme != newTheme) {
            // Recreation runs onCreate again, which applies the new theme and stores it here, so
            // the next resume finds the values equal.
            recreate()  // Recreate only if theme changed
        }
    }

    override fun onPause() {
        super.onPause()
    }

    fun requestNotificationPermission() {
        // Asks only when the permission is missing; the answer comes back under
        // NOTIFICATION_REQUESTCODE.
        if (!PermissionUtils.hasNotificationPermissions(this)) {
            ActivityCompat.requestPermissions(
                this,
                PermissionUtils.getNotificationPermission(),
                PermissionUtils.NOTIFICATION_REQUESTCODE
            )
        }
    }

    open fun setRootPadding() {
        // Any exception while attaching the listener is swallowed, and the padding stays as the
        // layout set it.
        try {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view: View, insets: WindowInsetsCompat ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Top padding stays 0 so content draws under the status bar; for example, a 48px
                // navigation bar gives a bottom padding of 48.
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                insets
            }
        } catch (e: Exception) {
        }

    }

}
