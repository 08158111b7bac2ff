/*
 * Holds the secondary call-to-action config, shaped like CtaPrimary but with location typed as
 * Locations.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx serialization both map the same JSON keys.
 */
@Serializable
data class CtaSecondary(
    @SerializedName("location") val location: Locations? = null,
    @SerializedName("style") val style: Style? = null,
    @SerializedName("value") val value: String? = null
)
