/*
 * Wraps one optional on_day flag, where a missing key gives null rather than false.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Config(
    @SerializedName("on_day")
    val onDay: Boolean? = null
)
