package com.example.lib_ads

import android.app.Application

/**
 * Holds the Application for the ad library's preferences; AppContext calls initContext first.
 */
class AdsAppContext {
    companion object {
        lateinit var context: Application
            private set

        fun initContext(application: Application) {
            context = application
        }
    }
}
