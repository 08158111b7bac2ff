/*
 * Pairs the external link config with an enabled flag.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * A null enabled value is distinct from false.
 */
@Serializable
data class ExternalLinks(
    @SerializedName("config")
    val config: ExternalConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
