/*
 * Models one location entry from app config; each field stays null when its key is missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Locations(
    @SerializedName("feature")
    val feature: String? = null,
    @SerializedName("scope")
    val scope: Scope? = null,
    @SerializedName("parameters")
    val parameters: LocationParameters? = null,
    @SerializedName("deep_link")
    val deepLink: String? = null,
)
