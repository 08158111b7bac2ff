/*
 * Carries a banner color string and a nested Greeting read from JSON; each stays null when its key
 * is missing.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class HomeConfig(
    @field:SerializedName("banner_color")
    val bannerColor: String? = null,
    @field:SerializedName("greeting")
    val greeting: Greeting? = null
)
