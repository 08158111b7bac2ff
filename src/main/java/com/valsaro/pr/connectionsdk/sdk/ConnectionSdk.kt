package com.valsaro.pr.connectionsdk.sdk

object ConnectionSdk {
    @Volatile
    var launchId: String? = null
        private set

    @JvmStatic
    fun setLaunchId(id: String) {
        launchId = id
    }
}
