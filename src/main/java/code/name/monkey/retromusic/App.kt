package code.name.monkey.retromusic

import android.app.Application

/**
 * The local-music module's Application; the app's AppContext extends it.
 */
open class App : Application()
