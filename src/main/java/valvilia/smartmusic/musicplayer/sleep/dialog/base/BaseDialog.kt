/*
 * A dialog fragment that builds its view through the inflate function it is given and keeps the
 * resulting binding only while that view exists. Subclasses set up their views in initView, which
 * runs once the binding is ready.
 */
package valvilia.smartmusic.musicplayer.sleep.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import valvilia.smartmusic.musicplayer.dialog.Inflate

/**
 * A centred dialog over a view binding; subclasses fill it in initView.
 */
abstract class BaseDialog<VB : ViewBinding>(private val inflate: Inflate<VB>) : DialogFragment() {
    /**
     * This is nulled in onDestroyView so the fragment does not hold on to a dead view tree;
     * reading binding while it is null throws.
     */
    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after onCreateView has set the binding, so initView may use binding freely.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun initView()
}
