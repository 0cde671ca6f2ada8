/*
 * Callbacks for an ad: success, failure, a click, and being hidden.
 */
package com.example.lib_ads.applovin

interface MaxListener {
    fun success()
    fun failed()
    fun onAdClicked()
    fun onHidden()
}
