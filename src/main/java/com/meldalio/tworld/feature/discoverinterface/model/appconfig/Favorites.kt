/*
 * Carries the favorites settings: an enabled flag, a card and a blade, each left null when its key
 * is missing from the source JSON.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Blade
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Favorites(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("card") val card: Card? = null,
    @SerializedName("blade") val blade: Blade? = null
)
