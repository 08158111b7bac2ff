package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both texts default to null, so a missing key leaves that text null.
 */
@Serializable
data class WalletEmpty(
	@SerializedName("title") val title: String? = null, // Title configuration for the empty wallet state
	@SerializedName("description") val description: String? = null // Description configuration for the empty wallet state
)
