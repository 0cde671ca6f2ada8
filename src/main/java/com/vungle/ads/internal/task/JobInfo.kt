/*
 * Job descriptor with a tag fixed at construction, a replaceable Bundle of extras and private
 * fields read through getters. copy() relies on the shallow Object.clone, so a copy shares its
 * extras Bundle with the original until setExtras replaces it on one side.
 */
package com.vungle.ads.internal.task

import android.os.Bundle

import com.vungle.ads.internal.util.t

class JobInfo(jobTag: String) : Cloneable {
    val tag: String

    var extras: Bundle
        private set

    private var b: Boolean = false
    private var c: Long = 0L
    private var e: Int = 2

    init {
        tag = jobTag
        extras = Bundle()
    }


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Returns null instead of throwing when cloning fails, after passing the error to t.a, so
     * callers must handle null.
     */
    fun copy(): JobInfo? {
        try {
            return this.clone() as JobInfo
        } catch (e: CloneNotSupportedException) {
            t.a(TAG, "Cannot copy JobInfo $this", e)
            return null
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setExtras(extras: Bundle): JobInfo {
        this.extras = extras
        return this
    }

    fun b(): Long {
        return c
    }

    fun e(): Int {
        return e
    }

    fun f(): Boolean {
        return b
    }

    fun g() {
        c = 0L
    }

    companion object {
        private const val TAG = "JobInfo"
    }
}
