/*
 * Models launch settings as two optional Day values that default to null when absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores SerializedName and expects the keys onDay and offDay.
 */
@Serializable
data class LaunchConfig(
    @SerializedName("on_day")
    val onDay: Day? = null,
    @SerializedName("off_day")
    val offDay: Day? = null,
)
