/*
 * Pairs an optional nested settings block with an enabled flag; either may be null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PrizeRegistration (

    @SerializedName("config")
    val config: PrizeRegistrationConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null

)
