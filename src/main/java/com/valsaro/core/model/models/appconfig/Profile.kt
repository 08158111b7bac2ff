/*
 * Pairs an optional profile config with an optional enabled flag, the same shape as prize
 * registration.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Profile (

    @SerializedName("config")
    val config: ProfileConfig? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null

)
