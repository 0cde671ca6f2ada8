/*
 * An AdmobListener that ignores every callback, for subclasses overriding only some.
 */
package com.example.lib_ads.admob

open class EmptyAdmobListener : AdmobListener {
    override fun success() {}
    override fun failed() {}
    override fun onAdClosed() {}
    override fun onAdClicked() {}
}
