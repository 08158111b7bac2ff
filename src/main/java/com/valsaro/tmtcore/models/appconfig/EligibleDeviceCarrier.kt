/*
 * Pairs an optional device config with an enabled flag that stays null, not false, when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EligibleDeviceCarrier(
    @SerializedName("config")
    val config: DeviceConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
)
