/*
 * Pairs a feature name with its parameters; Gson and kotlinx.serialization can both map it, and
 * any absent field stays null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Location(
    @SerializedName("feature")
    val feature: String? = null,
    @SerializedName("parameters")
    val parameters: LocationParameters? = null
)
