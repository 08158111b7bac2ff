/*
 * Pairs an optional LaunchConfig with an enabled flag; both default to null when the JSON omits
 * them.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LaunchAnimation(

    @SerializedName("config")
    val config: LaunchConfig? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null
)
