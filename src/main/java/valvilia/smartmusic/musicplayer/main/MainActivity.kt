package valvilia.smartmusic.musicplayer.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.BaseActivity
import valvilia.smartmusic.musicplayer.fragment.MyFragment
import valvilia.smartmusic.musicplayer.fragment.NewTopFragment
import valvilia.smartmusic.musicplayer.fragment.SettingFragment
import valvilia.smartmusic.musicplayer.home.FeaturedFragment
import valvilia.smartmusic.musicplayer.module.MusicBean
import valvilia.smartmusic.musicplayer.player.PlayActivity
import valvilia.smartmusic.musicplayer.player.YTService
import valvilia.smartmusic.musicplayer.radio.RadioFragment
import valvilia.smartmusic.musicplayer.service.NotiService
import valvilia.smartmusic.musicplayer.sp.SuperSp
import valvilia.smartmusic.musicplayer.util.PermissionUtils

/**
 * The main screen: the tabs over a bottom navigation bar. Extra "DISCOVER" = 1 selects the
 * Discover tab, "RADIO" = 2 the Radio tab, and "MUSIC" (a song) plays it and opens the player; it is
 * singleTask, so extras of a later start arrive in onNewIntent.
 */
class MainActivity : BaseActivity() {
    private lateinit var navigation: BottomNavigationView

    /** Menu item to tab; a tab's fragment is made once and found again by tag after recreate(). */
    private val tabs = linkedMapOf<Int, () -> Fragment>(
        R.id.tab_charts to { NewTopFragment() },
        R.id.tab_discover to { FeaturedFragment.newInstance() },
        R.id.tab_radio to { RadioFragment() },
        R.id.tab_library to { MyFragment.newInstance() },
        R.id.tab_settings to { SettingFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setRootPadding()
        navigation = findViewById(R.id.navigation)
        navigation.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }
        // after a recreate the fragment manager and the bar restore the user's tab themselves,
        // and the start's extras have been handled
        if (savedInstanceState == null) {
            showTab(navigation.selectedItemId)
            handleExtras(intent)
        }
        requestNotificationPermission()
        // the shortcut notification, on by default (Settings turns it off)
        if (SuperSp.isNotiBarEnable(this) && PermissionUtils.hasNotificationPermissions(this)) {
            NotiService.startService(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleExtras(intent)
    }

    private fun handleExtras(intent: Intent) {
        when {
            intent.getIntExtra("DISCOVER", 0) == 1 -> navigation.selectedItemId = R.id.tab_discover
            intent.getIntExtra("RADIO", 0) == 2 -> navigation.selectedItemId = R.id.tab_radio
        }
        intent.getParcelableExtra<MusicBean>("MUSIC")?.let {
            PlayActivity.actionStart(this, it)
            YTService.start(this, it)
        }
    }

    private fun showTab(itemId: Int) {
        val create = tabs[itemId] ?: return
        val tag = TAB_TAG + itemId
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.tag?.startsWith(TAB_TAG) == true && it.tag != tag }
            .forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.tab_container, create(), tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
    }

    companion object {
        private const val TAB_TAG = "main_tab_"
    }
}
