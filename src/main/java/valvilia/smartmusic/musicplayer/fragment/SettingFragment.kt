/*
 * Builds the settings screen, where each row reads its current state from SuperSp and writes the
 * user's choice back. Checkboxes, dialogs and pickers follow the same pattern: read the stored
 * value, show it, then save what the user picks. Some choices also act at once: the notification
 * toggle starts or stops NotiService, and a theme pick recreates the activity. The sleep timer row
 * is driven by CountDownManager, and its label is refreshed by EventBus events. The fragment
 * receives those events only between onStart and onStop.
 */
package valvilia.smartmusic.musicplayer.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.example.lib_ads.admob.AdmobAdsConsentManager
import com.example.lib_ads.admob.AdmobInterstitialSingleton
import com.example.lib_ads.admob.EmptyAdmobListener
import com.lanlevan.downlib.core.ui.DownloadMissionAct
import com.google.android.ump.FormError
import valvilia.smartmusic.musicplayer.sleep.countdown.CountDownManager
import valvilia.smartmusic.musicplayer.sleep.countdown.event.CountFinish
import valvilia.smartmusic.musicplayer.sleep.countdown.event.CountdownEvent
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.PrivacyActivity
import valvilia.smartmusic.musicplayer.country.Country
import valvilia.smartmusic.musicplayer.country.CountryPicker
import valvilia.smartmusic.musicplayer.databinding.ActivitySettingBinding
import valvilia.smartmusic.musicplayer.dialog.ToastUtil
import valvilia.smartmusic.musicplayer.service.NotiService
import valvilia.smartmusic.musicplayer.sleep.dialog.StopTimeDialog
import valvilia.smartmusic.musicplayer.sleep.dialog.StopTimeRunningDialog
import valvilia.smartmusic.musicplayer.sp.SuperSp
import valvilia.smartmusic.musicplayer.theme.ThemeHelper
import valvilia.smartmusic.musicplayer.util.CommonUtils
import valvilia.smartmusic.musicplayer.util.Constants
import valvilia.smartmusic.musicplayer.util.PermissionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class SettingFragment : Fragment() {
    lateinit var binding: ActivitySettingBinding
    lateinit var admobAdsConsentManager: AdmobAdsConsentManager
    private var countryPicker: CountryPicker? = null

    companion object {
        private const val TAG = "SettingFragment"
        /**
         * Tries to open the store app's own handler for this package. If the store app is absent,
         * getLaunchIntentForPackage returns null and the !! throws, so the catch falls back to the
         * web URL. A failing startActivity falls back the same way. The fallback launch itself has
         * no guard.
         */
        fun showMarket(activity: Activity?) {
            activity ?: return
            val pkName = activity.packageName
            try {
                val marketIntent = activity.packageManager.getLaunchIntentForPackage(
                    "com.android.vending"
                )
                val comp = ComponentName(
                    "com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
                )
                marketIntent!!.component = comp
                marketIntent.data = Uri.parse("market://details?id=$pkName")
                activity.startActivity(marketIntent)
            } catch (e: Exception) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkName)
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivitySettingBinding.inflate(inflater, container, false)
        binding.cbLock.isChecked = SuperSp.isLockEnable(context)
        // A click listener runs after the checkbox has toggled, so isChecked already holds the new
        // value that gets stored.
        binding.cbLock.setOnClickListener { SuperSp.setLockStatus(context, binding.cbLock.isChecked) }

        // Only the row is hidden when the permission is missing; the checkbox below is still bound
        // and restored.
        if (!PermissionUtils.hasNotificationPermissions(requireActivity())) {
            binding.rlNoti.visibility = View.GONE
        }
        binding.cbNoti.isChecked = SuperSp.isNotiBarEnable(context)
        // The listener is attached after isChecked is restored, so loading the saved state does
        // not start or stop the service.
        binding.cbNoti.setOnCheckedChangeListener { _, isChecked ->
            SuperSp.setNotiBarStatus(context, isChecked)
            if (isChecked) {
                NotiService.startService(requireActivity())
            } else {
                NotiService.stopService(requireActivity())
            }
        }

        // rlLock and the country row follow isFromFacebook alone. The rlDownload value set here is
        // replaced by the next check.
        if (SuperSp.isFromFacebook(context)) {
            binding.rlLock.visibility = View.VISIBLE
            binding.country.visibility = View.VISIBLE
            binding.rlDownload.visibility = View.VISIBLE
        } else {
            binding.rlLock.visibility = View.GONE
            binding.country.visibility = View.GONE
            binding.rlDownload.visibility = View.GONE
        }

        // The download row's final visibility depends only on both download flags being true.
        if (SuperSp.isDownloadEnable(requireActivity()) && SuperSp.isDownloadWork(requireActivity())) {
            binding.rlDownload.visibility = View.VISIBLE
        } else {
            binding.rlDownload.visibility = View.GONE

        }

        setCountryIcon()
        binding.country.setOnClickListener {
            showCountryDialog()
        }
        // The prompt appears until isCountrySet is true. Both buttons of that prompt lead to
        // setCountrySuccess, either directly or when the picker closes.
        if (SuperSp.isFromFacebook(context) && !SuperSp.isCountrySet()) {
            showToastDialog()
        }

        binding.privacy.setOnClickListener { startActivity(Intent(context, PrivacyActivity::class.java)) }
        binding.theme.setOnClickListener {
            showTheme()
        }
        initClick()

        // The privacy options row is shown only when the consent manager reports it is required.
        // Form errors are shown as a toast; a null error shows nothing.
        admobAdsConsentManager = AdmobAdsConsentManager.getInstance(requireActivity())
        if (admobAdsConsentManager.isPrivacyOptionsRequired) {
            binding.admobPrivacy.visibility = View.VISIBLE
        } else {
            binding.admobPrivacy.visibility = View.GONE
        }
        binding.admobPrivacy.setOnClickListener {
            admobAdsConsentManager.showPrivacyOptionsForm(
                requireActivity()
            ) { formError: FormError? ->
                if (formError != null) {
                    ToastUtil.showToast(formError.message)
                }
            }
        }
        return binding.root
    }

    private fun showToastDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. Cancel marks the country
        // step done without saving a code.
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.select_country)
        dialog.message(R.string.country_content)
        dialog.positiveButton(R.string.dialog_confirm)
        dialog.negativeButton(R.string.dialog_cancel)
        dialog.cancelable(false)
        dialog.positiveButton { showCountryDialog() }
        dialog.negativeButton { SuperSp.setCountrySuccess() }
        dialog.show()
    }

    private fun showCountryDialog() {
        val builder = CountryPicker.Builder().with(requireActivity())
        // The code is lowercased before saving, so it matches the lowercase flag resource names
        // built in setCountryIcon. The icon is then refreshed at once.
        builder.listener { country: Country ->
            SuperSp.saveCountryCode(country.code.lowercase(Locale.getDefault()))
            SuperSp.setCountrySuccess()
            SuperSp.setUserCountryChange(true)
            setCountryIcon()
        }
        builder.canSearch(true)
        builder.sortBy(1)
        countryPicker = builder.build()
        val dialog = countryPicker!!.showDialog(requireActivity())

        // Runs on any dismissal, whether or not a country was chosen. It marks the step done and
        // then shows an interstitial ad. Any exception, including a null instance hitting the !!,
        // is only printed.
        dialog.setOnDismissListener {
            try {
                SuperSp.setCountrySuccess()
                val instance = AdmobInterstitialSingleton.getInstance(
                    activity, EmptyAdmobListener()
                )
                instance!!.showInterstitialNow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }

    private fun setCountryIcon() {
        try {
            // The code becomes a drawable name, for example "US" gives "flag_us". getIdentifier
            // returns 0 when no such drawable exists, and getDrawable(0) throws. The catch then
            // hides the icon.
            val drawableId = resources.getIdentifier(
                "flag_" + SuperSp.getCountryCode().lowercase(Locale.getDefault()),
                "drawable", requireContext().packageName
            )
            binding.ivCountry.setImageDrawable(resources.getDrawable(drawableId))
            binding.ivCountry.visibility = View.VISIBLE
        } catch (e: Exception) {
            binding.ivCountry.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initClick() {
        // Wires every remaining row to its handler. It is called once from onCreateView, after
        // binding is inflated.
        binding.rateUs.setOnClickListener { onMRateUsClicked() }
        binding.powerSaving.setOnClickListener { onMPowerSavingClicked() }
        binding.shareApp.setOnClickListener { onShareAppClicked() }
        binding.selectSize.setOnClickListener { onSelectSize() }
        binding.sleep.setOnClickListener { onSleep() }
        binding.rlDownload.setOnClickListener { onDownload() }
    }

    fun onMRateUsClicked() {
        // The rated flag is saved before the store opens, so it is set even if no store can be
        // launched.
        SuperSp.setUserRateStatus(context, true)
        showMarket(activity)
    }

    fun onMPowerSavingClicked() {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.power_saving_title)
        dialog.message(R.string.power_saving_content)
        dialog.positiveButton(R.string.dialog_confirm)
        dialog.show()
    }

    fun onShareAppClicked() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The text is SHARE_TEXT followed by the package name and a URL-encoded referrer
        // parameter, shown through a system chooser.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            Constants.SHARE_TEXT + requireActivity().applicationContext.packageName + "&referrer=utm_source%3Dapp%26utm_medium%3Dshare"
        )
        startActivity(Intent.createChooser(intent, "Share link using"))
    }

    fun onSelectSize() {
        // Stored small-player size codes map to list positions; unknown codes select position 1
        val checkedItem: Int = when (SuperSp.getSmallPlayerSize(context)) {
            10001 -> 0
            11264 -> 1
            160110 -> 2
            210144 -> 3
            260178 -> 4
            else -> 1
        }
        val items = resources.getStringArray(R.array.pop_size)
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.choose_size)
        // The callback maps the chosen index back to the same code table. An index outside 0 to 4
        // stores nothing.
        dialog.listItemsSingleChoice(
            items = items.toList(),
            initialSelection = checkedItem
        ) { dialog: MaterialDialog, index: Int, text: CharSequence ->
            when (index) {
                0 -> SuperSp.saveSmallPlayerSize(context, 10001)
                1 -> SuperSp.saveSmallPlayerSize(context, 11264)
                2 -> SuperSp.saveSmallPlayerSize(context, 160110)
                3 -> SuperSp.saveSmallPlayerSize(context, 210144)
                4 -> SuperSp.saveSmallPlayerSize(context, 260178)
            }
        }
        dialog.positiveButton(R.string.dialog_confirm)
        dialog.negativeButton(R.string.dialog_cancel)
        dialog.show()
    }

    private fun showTheme() {
        // The when block only overrides index, so any theme value it does not list leaves the
        // default position 0 preselected.
        var checkedItem = -1
        var index = 0
        val themeConfig = ThemeHelper.getThemeConfig(
            context
        )
        // Unrecognised values keep index 0. This table, getThemeId and the order of
        // R.array.theme_style must stay aligned.
        when (themeConfig) {
            "THEME_DEFAULT" -> index = 0
            "THEME_2" -> index = 1
            "THEME_3" -> index = 2
            "THEME_4" -> index = 3
            "THEME_5" -> index = 4
        }
        checkedItem = index
        val items = resources.getStringArray(R.array.theme_style)
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.choose_style)
        dialog.listItemsSingleChoice(
            items = items.toList(),
            initialSelection = checkedItem
        ) { dialog: MaterialDialog, index: Int, text: CharSequence ->
            val tag = getThemeId(index)
            ThemeHelper.setTheme(activity, tag)
            ThemeHelper.setThemeConfig(context, tag)
            activity!!.recreate()
        }
        dialog.positiveButton(R.string.dialog_confirm)
        dialog.negativeButton(R.string.dialog_cancel)
        dialog.show()
    }

    internal fun getThemeId(checkedItem: Int): String {
        // This is the inverse of the table in showTheme. Any position it does not list falls back
        // to "THEME_DEFAULT", so an unexpected position never produces an unknown tag.
        return when (checkedItem) {
            0 -> "THEME_DEFAULT"
            1 -> "THEME_2"
            2 -> "THEME_3"
            3 -> "THEME_4"
            4 -> "THEME_5"
            else -> "THEME_DEFAULT"
        }
    }

    fun onSleep() {
        // While a countdown runs, the running dialog gets two actions. The first cancels the timer
        // and opens the picker so a new interval can be set. The trailing one only cancels. Each
        // path calls initStopTime so the label matches the new state.
        if (CountDownManager.isRunning) {
            val dialog = StopTimeRunningDialog({
                CountDownManager.cancelCountDown()
                initStopTime()
                val dialogStop = StopTimeDialog { interval: Long ->
                    CountDownManager.startCountDown(interval, 1000L)
                    initStopTime()
                }
                dialogStop.show(childFragmentManager, "show stop time")
            }) {
                CountDownManager.cancelCountDown()
                initStopTime()
            }
            dialog.show(childFragmentManager, "show running time")
        } else {
            val dialog = StopTimeDialog { interval: Long ->
                CountDownManager.startCountDown(interval, 1000L)
                initStopTime()
            }
            dialog.show(childFragmentManager, "show stop time")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountFinishEvent(event: CountFinish?) {
        initStopTime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownEvent(event: CountdownEvent) {
        // The label is only ever made visible here, never hidden. The text is updated on every
        // tick. For example, 90500 ms left becomes 90 after integer division, and 90 is passed to
        // formatDuration.
        if (CountDownManager.isRunning && CountDownManager.millis != null) {
            binding.tvCountMillis.visibility = View.VISIBLE
        }
        binding.tvCountMillis.text = CommonUtils.formatDuration(event.millisUntilFinished / 1000)
    }

    internal fun initStopTime() {
        // Shows the remaining time only when a countdown is running and millis is non-null.
        // Otherwise the label is hidden.
        if (CountDownManager.isRunning && CountDownManager.millis != null) {
            binding.tvCountMillis.visibility = View.VISIBLE
            binding.tvCountMillis.text =
                CommonUtils.formatDuration(CountDownManager.millis!! / 1000)
        } else {
            binding.tvCountMillis.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the subscribers from touching binding
        // while the fragment is not started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onDownload() {
        // Opens the download screen only if storage permission is already granted. Otherwise the
        // permissions are requested through the host activity with STORAGE_REQUESTCODE.
        if (PermissionUtils.hasStoragePermissions(requireActivity())) {
            val intent = Intent(requireActivity(), DownloadMissionAct::class.java)
            startActivity(intent)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                PermissionUtils.permissionsToRequest, PermissionUtils.STORAGE_REQUESTCODE
            )
        }
    }

}
