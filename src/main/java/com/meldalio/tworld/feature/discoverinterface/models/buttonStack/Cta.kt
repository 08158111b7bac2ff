/*
 * Models a call-to-action as a Variant, a string value and a Location.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Cta(
    @SerializedName("variant")
    var variant: Variant? = Variant(),
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("location")
    var location: Location? = Location()
)
