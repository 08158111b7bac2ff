package com.evdedex.infra

import com.evdedex.infra.callbacks.InitEvdeDexCallBack

/**
 * What the host app initializes the SDK with.
 */
class InitEvdeDexProperties(
    @JvmField val accountId: String?,
    @JvmField val appId: String?,
    @JvmField var initCallBack: InitEvdeDexCallBack?,
) {
    @JvmField
    var signature: String? = null

    @JvmField
    var appInstallId: String? = null
}
