/*
 * A five-star rating dialog: the fragment inflates a custom layout into an AlertDialog and sends
 * every star and button click to one onClick handler. A star tap stores its level in star_level
 * and calls showStar to repaint the stars and the result text. Rate and Cancel both record the
 * rate status through SuperSp and dismiss. Rate then either opens the store listing through
 * showMarket (three stars or more) or shows a multi-choice feedback list. showMarket first tries
 * the Play Store app and falls back to the web page.
 */
package valvilia.smartmusic.musicplayer.dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.sp.SuperSp

/**
 * Implements View.OnClickListener itself, so one onClick serves all seven clickable views, and
 * each branch is chosen by view id.
 */
class RateDialog : DialogFragment(), View.OnClickListener {
    /**
     * The five star buttons are lit cumulatively: for level n, showStar turns on mRateStar1 up to
     * mRateStarN and turns off the rest.
     */
    private lateinit var mRateStar1: ImageButton
    private lateinit var mRateStar2: ImageButton
    private lateinit var mRateStar3: ImageButton
    private lateinit var mRateStar4: ImageButton
    private lateinit var mRateStar5: ImageButton
    private lateinit var mBtnCancel: Button
    private lateinit var mBtnRate: Button
    private lateinit var mRateTip: TextView
    private lateinit var mRateResultTip: TextView
    /**
     * Stays 0 until a star is tapped, so pressing Rate with no star chosen takes the feedback
     * branch, because 0 < 3.
     */
    private var star_level = 0
    /**
     * Filled only by the feedback list's selection callback, and rewritten from scratch each time
     * that callback runs.
     */
    private var user_feedback = ""
    private lateinit var mStarLayout: LinearLayout
    private lateinit var mRateHand: ImageView
    private lateinit var mRateHandLayout: LinearLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity()) // using alert dialog builder
        val inflater = requireActivity().layoutInflater
        // Inflated with a null parent because the AlertDialog provides the container once setView
        // attaches this view.
        val view: View = inflater.inflate(R.layout.rate_dialog, null)
        mRateStar1 = view.findViewById(R.id.rate_star_1)
        mRateStar2 = view.findViewById(R.id.rate_star_2)
        mRateStar3 = view.findViewById(R.id.rate_star_3)
        mRateStar4 = view.findViewById(R.id.rate_star_4)
        mRateStar5 = view.findViewById(R.id.rate_star_5)
        mBtnCancel = view.findViewById(R.id.btn_cancel)
        mBtnRate = view.findViewById(R.id.btn_rate)
        mRateTip = view.findViewById(R.id.rate_tip)
        mRateResultTip = view.findViewById(R.id.rate_result_tip)
        mStarLayout = view.findViewById(R.id.star_layout)
        mRateHand = view.findViewById(R.id.rate_hand)
        mRateHandLayout = view.findViewById(R.id.rate_hand_layout)
        // All view lookups must finish before these listeners can fire, since showStar uses the
        // lateinit fields.
        mRateStar1.setOnClickListener(this)
        mRateStar2.setOnClickListener(this)
        mRateStar3.setOnClickListener(this)
        mRateStar4.setOnClickListener(this)
        mRateStar5.setOnClickListener(this)
        mBtnCancel.setOnClickListener(this)
        mBtnRate.setOnClickListener(this)
        builder.setView(view) // pass custom layout to dialog
        val dialog = builder.create()
        // Back or an outside tap cancels the dialog without going through onClick, so
        // SuperSp.setUserRateStatus is not called on that path.
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Levels 1 and 2 show the result text in lt_orange, and levels 3 to 5 show it in
     * lib_btn_color. Any level outside 1..5 leaves every view as it was. Each valid level hides
     * the initial tip, mRateTip, in favour of mRateResultTip.
     */
    private fun showStar(level: Int) {
        when (level) {
            1 -> {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar2.setImageResource(R.drawable.lib_rate_star)
                mRateStar3.setImageResource(R.drawable.lib_rate_star)
                mRateStar4.setImageResource(R.drawable.lib_rate_star)
                mRateStar5.setImageResource(R.drawable.lib_rate_star)
                mRateTip.visibility = View.GONE
                mRateResultTip.visibility = View.VISIBLE
                mRateResultTip.setText(R.string.lib_rate_hate_it)
                mRateResultTip.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lt_orange
                    )
                )
            }
            2 -> {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar3.setImageResource(R.drawable.lib_rate_star)
                mRateStar4.setImageResource(R.drawable.lib_rate_star)
                mRateStar5.setImageResource(R.drawable.lib_rate_star)
                mRateTip.visibility = View.GONE
                mRateResultTip.visibility = View.VISIBLE
                mRateResultTip.setText(R.string.lib_rate_dislike)
                mRateResultTip.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lt_orange
                    )
                )
            }
            3 -> {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar3.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar4.setImageResource(R.drawable.lib_rate_star)
                mRateStar5.setImageResource(R.drawable.lib_rate_star)
                mRateTip.visibility = View.GONE
                mRateResultTip.visibility = View.VISIBLE
                mRateResultTip.setText(R.string.lib_rate_it_is_ok)
                mRateResultTip.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lib_btn_color
                    )
                )
            }
            4 -> {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar3.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar4.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar5.setImageResource(R.drawable.lib_rate_star)
                mRateResultTip.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lt_orange
                    )
                )
                mRateTip.visibility = View.GONE
                mRateResultTip.visibility = View.VISIBLE
                mRateResultTip.setText(R.string.lib_rate_like_it)
                // This later setTextColor replaces the one a few lines above, so level 4 ends up
                // in lib_btn_color.
                mRateResultTip.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lib_btn_color
                    )
                )
            }
            5 -> {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar3.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar4.setImageResource(R.drawable.lib_rate_star_on)
                mRateStar5.setImageResource(R.drawable.lib_rate_star_on)
                mRateTip.visibility = View.GONE
                mRateResultTip.visibility = View.VISIBLE
                mRateResultTip.setText(R.string.lib_rate_love_it)
                mRateResultTip.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lib_btn_color
                    )
                )
            }
        }
    }

    /**
     * The star buttons only change star_level and the display. Only btn_cancel and btn_rate close
     * the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rate_star_1 -> {
                star_level = 1
                showStar(1)
            }
            R.id.rate_star_2 -> {
                star_level = 2
                showStar(2)
            }
            R.id.rate_star_3 -> {
                star_level = 3
                showStar(3)
            }
            R.id.rate_star_4 -> {
                star_level = 4
                showStar(4)
            }
            R.id.rate_star_5 -> {
                star_level = 5
                showStar(5)
            }
            R.id.btn_cancel -> {
                // Cancel records the same rate status as Rate, so either button counts as the user
                // having responded.
                SuperSp.setUserRateStatus(context, true)
                dismiss()
            }
            R.id.btn_rate -> {
                SuperSp.setUserRateStatus(context, true)
                // Dismissed before the next step, so the rating dialog closes before the store or
                // the feedback list appears.
                dismiss()
                // Three is the cut-off: for example, 3 stars opens the store page, while 2 stars,
                // or 0 when no star was tapped, shows the feedback list.
                if (star_level >= 3) {
                    // If the fragment is already detached, context is null and showMarket returns
                    // without doing anything.
                    showMarket(context)
                } else {
                    // Low ratings are asked for feedback instead of opening the store
                    val choices = ArrayList<String>()
                    choices.add(getString(R.string.lib_new_five_stars_choose_1))
                    choices.add(getString(R.string.lib_new_five_stars_choose_2))
                    choices.add(getString(R.string.lib_new_five_stars_choose_3))
                    choices.add(getString(R.string.lib_new_five_stars_choose_4))
                    choices.add(getString(R.string.lib_new_five_stars_choose_5))
                    // Built on requireActivity rather than this fragment's dialog, so the list is
                    // a separate dialog that does not depend on the one just dismissed.
                    MaterialDialog(requireActivity()).show {
                        title(R.string.lib_new_five_stars_choose)
                        // With a positive button present, material-dialogs runs this callback by
                        // default when that button is pressed. The selected item texts are joined
                        // with no separator, so picking the first and third choices gives their
                        // two strings run together.
                        listItemsMultiChoice(items = choices) { dialog, indices, items ->
                            user_feedback = ""
                            val builder = StringBuilder()
                            for (item in items) {
                                builder.append(item)
                            }
                            user_feedback = builder.toString()
                        }
                        positiveButton(R.string.lib_five_stars_submit)
                        negativeButton(R.string.lib_cancel)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use RateDialog.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): RateDialog {
            return RateDialog()
        }

        // Opens the app page in the Play Store app, falling back to the web page
        fun showMarket(context: Context?) {
            if (context == null) {
                return
            }
            val appPackageName = context.packageName
            try {
                // Returns null when the Play Store package is not installed. The intent!! below
                // then throws, and the catch turns that into the web fallback.
                val intent = context.packageManager.getLaunchIntentForPackage("com.android.vending")
                // Pins the intent to a specific activity inside the Play Store package, so the
                // market URI opens there instead of going through general intent resolution.
                val comp = ComponentName(
                    "com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
                )
                intent!!.component = comp
                intent.data = Uri.parse("market://details?id=$appPackageName")
                context.startActivity(intent)
            } catch (anfe: Exception) {
                // A plain ACTION_VIEW on the https details page, which whatever app handles web
                // links can open.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }
    }
}
