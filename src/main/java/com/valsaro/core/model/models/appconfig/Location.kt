/*
 * Models a location as an optional feature string plus optional LocationParameters, both null when
 * absent from the input.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Location(
    @SerializedName("feature")
    val feature: String? = null,
    @SerializedName("parameters")
    val parameters: LocationParameters? = null
)
