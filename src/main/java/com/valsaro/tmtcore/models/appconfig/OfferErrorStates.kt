/*
 * Pairs an optional offer error config with an enabled flag; each stays null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OfferErrorStates(
    @SerializedName("config")
    val config: OfferErrorConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
