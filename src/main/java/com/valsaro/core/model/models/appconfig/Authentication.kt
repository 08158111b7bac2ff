/*
 * Models an authentication settings block with an optional config and enabled flag; either stays
 * null when absent from the input.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Authentication(
    @SerializedName("config")
    val config: AuthenticationConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
