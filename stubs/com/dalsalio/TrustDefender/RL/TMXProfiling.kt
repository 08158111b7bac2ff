// Stand-in for the device-fingerprint (fraud profiling) SDK's entry points, which no registry serves, with only the
// members the payment code calls: profiling runs on this device only and ends at once with TMX_OK; nothing is sent.
package com.dalsalio.TrustDefender.RL

import android.content.Context
import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections

class TMXConfig {
    var f: String? = null
    var g: Context? = null
    var h: TMXProfilingConnections? = null
}

class TMXProfilingOptions {
    var a: String? = null
    var b: Any? = null
}

enum class TMXStatusCode { TMX_OK }

class TMXProfilingHandle {
    class Result(@JvmField val a: TMXStatusCode)
}

interface TMXEndNotifier {
    fun a(result: TMXProfilingHandle.Result)
}

class TMXProfiling private constructor() {
    private var config: TMXConfig? = null

    fun l(config: TMXConfig) {
        this.config = config
    }

    fun m(options: TMXProfilingOptions, notifier: TMXEndNotifier) {
        checkNotNull(config) { "not initialised" }
        notifier.a(TMXProfilingHandle.Result(TMXStatusCode.TMX_OK))
    }

    companion object {
        private val instance = TMXProfiling()

        @JvmStatic
        fun n(): TMXProfiling = instance
    }
}
