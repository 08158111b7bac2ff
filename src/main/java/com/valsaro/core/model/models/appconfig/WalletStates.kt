package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an absent key decodes without error.
 */
@Serializable
data class WalletStates (
    @SerializedName("config") val config: WalletConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
