/*
 * Base bottom sheet that inflates its view binding through a function passed to the constructor
 * and hands setup to subclasses through initView. onCreateDialog registers the fragment as an
 * observer of the host activity's lifecycle, builds the sheet draggable and expanded, and clears
 * the sheet container background when it is shown. onDestroyView removes the observer and drops
 * the binding.
 */
package valvilia.smartmusic.musicplayer.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valvilia.smartmusic.musicplayer.R

/**
 * Has the same shape as a generated binding's static inflate method, so a subclass can pass that
 * method reference.
 */
typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T

abstract class BaseBottomDialog<VB : ViewBinding>(private val inflate: Inflate<VB>) :
    BottomSheetDialogFragment(), DefaultLifecycleObserver {


    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding: VB get() = _binding!!
    private lateinit var dialog: BottomSheetDialog

    override fun onCreate(owner: LifecycleOwner) {
        // The observer is added after the activity is already created, so the lifecycle registry
        // calls this at once with the catch-up event.
        super<DefaultLifecycleObserver>.onCreate(owner)
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireActivity().lifecycle.addObserver(this)
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // The Material sheet container exists only once the dialog is shown, so its background
            // is cleared here and not at creation.
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
            )

            // Make the sheet container transparent
            bottomSheetInternal!!.setBackgroundColor(Color.TRANSPARENT)
        }
        dialog.getBehavior()?.setDraggable(true)
        dialog.getBehavior()?.setState(BottomSheetBehavior.STATE_EXPANDED)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last argument is false because the fragment manager attaches the returned root
        // itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onCreateDialog registers again, so a dismissed dialog is not kept by the host.
        activity?.lifecycle?.removeObserver(this)
        _binding = null
    }

    abstract fun initView()


}
