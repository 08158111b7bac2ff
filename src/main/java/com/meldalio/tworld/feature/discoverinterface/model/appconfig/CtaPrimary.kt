/*
 * Holds the primary call-to-action config read from JSON: location, style and value.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys leave it null.
 */
@Serializable
data class CtaPrimary(
 @SerializedName("location") val location: Location? = null,
 @SerializedName("style") val style: Style? = null,
 @SerializedName("value") val value: String? = null
)
