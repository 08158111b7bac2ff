/*
 * Pairs an enabled flag with the nested non-TMO config; both stay null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class NonTmoExperience(
    @SerializedName("config")
    val config: NonTmoConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
