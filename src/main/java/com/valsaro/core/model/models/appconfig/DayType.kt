/*
 * Pairs an optional Config with an enabled flag; a missing enabled key yields null, not false.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DayType(
    @SerializedName("config")
    val config: Config? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
