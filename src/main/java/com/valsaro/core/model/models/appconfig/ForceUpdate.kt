/*
 * Pairs an optional UpdateConfig with an enabled flag, each left null when the input omits it.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdate(
    @SerializedName("config")
    val config: UpdateConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
