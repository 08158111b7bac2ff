package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so absent keys decode without error.
 */
@Serializable
data class Dns(
    @SerializedName("config") val config: DoNotSellConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
