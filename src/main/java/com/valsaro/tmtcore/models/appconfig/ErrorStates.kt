/*
 * Pairs an enabled flag with an error config. Because enabled is a nullable Boolean, a missing key
 * yields null rather than false.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class ErrorStates(
    @field:SerializedName("config")
    val config: ErrorConfig? = null,
    @field:SerializedName("enabled")
    val enabled: Boolean? = null
)
