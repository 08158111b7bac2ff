/*
 * Wraps one nullable on_day flag; null covers a missing key, separate from an explicit false.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Config(
    @SerializedName("on_day")
    val onDay: Boolean? = null
)
