/*
 * A MaxListener that ignores every callback; subclasses override only what they need.
 */
package com.example.lib_ads.applovin

open class EmptyMaxListener : MaxListener {
    override fun success() {}
    override fun failed() {}
    override fun onAdClicked() {}
    override fun onHidden() {}
}
