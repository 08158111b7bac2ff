/*
 * Holds home settings read from JSON: a banner colour string and a nested Greeting, each null when
 * absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class HomeConfig(
    @SerializedName("banner_color")
    val bannerColor: String? = null,
    @SerializedName("greeting")
    val greeting: Greeting? = null,
)
