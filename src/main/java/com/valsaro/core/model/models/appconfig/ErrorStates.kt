/*
 * Pairs an optional config object with a nullable enabled flag; missing JSON keys leave both null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorStates(
    @SerializedName("config")
    val config: ErrorConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
