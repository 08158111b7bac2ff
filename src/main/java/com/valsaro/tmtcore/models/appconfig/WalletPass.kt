package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * A missing enabled flag stays null, which is distinct from false.
 */
@Serializable
data class WalletPass(
	@SerializedName("config") val config: WalletPassConfig? = null, // Configuration for the wallet pass
	@SerializedName("enabled") val enabled: Boolean? = null // Flag indicating if wallet pass is enabled
)
