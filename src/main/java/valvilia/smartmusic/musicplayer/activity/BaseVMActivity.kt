/*
 * Base for screens built on a view binding. onCreate applies the theme through BaseActivity, then
 * gets the binding, sets it as content and applies inset padding, and only after that calls
 * initView.
 */
package valvilia.smartmusic.musicplayer.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseVMActivity<B : ViewBinding> : BaseActivity() {
    abstract fun getViewBinding(): B
    abstract fun initView()

    lateinit var binding: B
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = getViewBinding()
        setContentView(binding.root)
        setRootPadding()

        initView()
    }

}
