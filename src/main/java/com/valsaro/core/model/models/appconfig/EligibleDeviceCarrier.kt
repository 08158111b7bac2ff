/*
 * Holds an optional DeviceConfig and an enabled flag, both defaulting to null so that a missing
 * key leaves them null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EligibleDeviceCarrier(

    @SerializedName("config")
    val config: DeviceConfig? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null,
)
