/*
 * Describes one profile section read from app config; every field is nullable and defaults to
 * null, so absent keys are allowed.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.modifier.Location
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx.serialization can both read this.
 */
@Serializable
data class ProfileBlade(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("blade") val blade: Blade? = null,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("card") val card: CardData? = null
)
