/*
 * Holds home display settings: a banner colour string and a Greeting, each null when its JSON key
 * is missing.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class HomeConfig(
    @SerializedName("banner_color")
    val bannerColor: String? = null,
    @SerializedName("greeting")
    val greeting: Greeting? = null
)
