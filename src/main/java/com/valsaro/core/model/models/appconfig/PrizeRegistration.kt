/*
 * Pairs an optional registration config with an optional enabled flag.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON lacking either key still decodes.
 */
@Serializable
data class PrizeRegistration(
    @SerializedName("config")
    val config: PrizeRegistrationConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
