/*
 * Carries a wallet pass config and an enabled flag; both stay null when the data omits them.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
public data class WalletPass(
    @SerializedName("config")
    public val config: WalletPassConfig? = null,
    @SerializedName("enabled")
    public val enabled: Boolean? = null
)
