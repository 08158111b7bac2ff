/*
 * Pairs an enabled flag with nested CallCareConfig settings; either is null when its key is
 * missing.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CallCare(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("config")
    val config: CallCareConfig? = null
)
