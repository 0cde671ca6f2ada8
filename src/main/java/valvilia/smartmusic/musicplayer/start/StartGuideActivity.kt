/*
 * Shows a two-page guide in a banner and, when the user taps the action button, sends them on. The
 * banner gets GuidePageAdapter with a title and image for each page, does not loop, and uses the
 * indicator from the layout. enterMain opens PermissionActivity when the audio or storage
 * permission is missing, or MainActivity when it is granted.
 */
package valvilia.smartmusic.musicplayer.start

import android.content.Intent
import android.os.Bundle

import com.calberix.youtubeplayer.topmusic.util.VersionUtils

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.BaseActivity
import valvilia.smartmusic.musicplayer.databinding.ActivityStartGuideBinding
import valvilia.smartmusic.musicplayer.extensions.getColorPrimary
import valvilia.smartmusic.musicplayer.main.MainActivity

class StartGuideActivity : BaseActivity() {
    lateinit var binding: ActivityStartGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because both setContentView and initView read it.
        binding = ActivityStartGuideBinding.inflate(layoutInflater)
        // The status bar colour is set before the content view is attached.
        setStatusBarColor()
        setContentView(binding.root)
        setRootPadding()
        initView()
    }

    private fun setStatusBarColor() {
        // Both branches use the primary colour; light status-bar mode is set only when
        // hasMarshmallow() is true.
        if (VersionUtils.hasMarshmallow()) {
            StatusBarUtil.setColor(this, getColorPrimary())
            StatusBarUtil.setLightMode(this)
        } else {
            StatusBarUtil.setColor(this, getColorPrimary())
        }
    }

    private fun initView() {
        binding.newsAction.setOnClickListener {
            enterMain()
        }

        // Two pages, in this order; the order of this list is the order the pages appear in the
        // banner.
        val datas = listOf(
            GuidePageAdapter.GuidePageData(R.drawable.guide1, getString(R.string.guide_title_1)),
            GuidePageAdapter.GuidePageData(R.drawable.guide2, getString(R.string.guide_title_2))
        )

        val adapter = GuidePageAdapter(datas)
        // Auto loop is off, so the banner stops at the last page and does not wrap back to the
        // first.
        binding.guidePager
            .isAutoLoop(false).setAdapter(adapter, false)
            .setIndicator(binding.indicator, false)
        // Unselected indicator dots are white, and the selected dot uses the primary colour.
        binding.guidePager.setIndicatorNormalColor(resources.getColor(R.color.white))
        binding.guidePager.setIndicatorSelectedColor(getColorPrimary())
    }

    /**
     * Both paths call finish(), so the guide does not stay on the back stack.
     */
    fun enterMain() {
        if (!PermissionUtils.isStorageSongsPermission(this)) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
