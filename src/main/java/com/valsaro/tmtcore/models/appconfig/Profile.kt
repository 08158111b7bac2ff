/*
 * Same shape as PrizeRegistration, but holding a ProfileConfig block beside a nullable enabled
 * flag.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Profile (

    @SerializedName("config")
    val config: ProfileConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null

)
