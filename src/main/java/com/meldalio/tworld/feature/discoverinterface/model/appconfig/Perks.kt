/*
 * Groups an optional location, enabled flag, card and blade under lowercase JSON keys; every field
 * defaults to null, so a missing enabled flag stays null rather than false.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Blade
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Perks(
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("card")
    val card: Card? = null,
    @SerializedName("blade")
    val blade: Blade? = null
)
