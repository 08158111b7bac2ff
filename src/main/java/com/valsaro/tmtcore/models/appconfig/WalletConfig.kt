package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both sections default to null, so a payload missing either key still parses.
 */
@Serializable
data class WalletConfig(
	@SerializedName("empty") val empty: WalletEmpty? = null, // Configuration for when the wallet is empty
	@SerializedName("un_authenticated") val unAuthenticated: WalletUnAuth? = null // Configuration for when the wallet is unauthenticated
)
