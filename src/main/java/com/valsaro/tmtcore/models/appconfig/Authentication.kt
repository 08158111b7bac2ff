/*
 * Holds an app-config authentication block: optional nested settings plus an enabled flag, both
 * null when their keys are absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Authentication(
    @SerializedName("config")
    val config: AuthenticationConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
