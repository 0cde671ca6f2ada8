package com.example.lib_ads

/**
 * Posted on EventBus when an interstitial is shown and when it is closed.
 */
class AdEvent(val status: AdStatus) {
    enum class AdStatus { DISPLAY, DISMISS }
}
