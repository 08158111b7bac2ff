/*
 * Describes a feature entry with a scope, parameters and a deep link string; every field defaults
 * to null when missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads deepLink from the JSON key deep_link, not from the property name.
 */
@Serializable
data class LocationProfile(
    @SerializedName("feature")
    val feature: String? = null,
    @SerializedName("scope")
    val scope: Scopes? = null,
    @SerializedName("parameters")
    val parameters: Parameters? = null,
    @SerializedName("deep_link")
    val deepLink: String? = null
)
