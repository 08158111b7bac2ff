package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Represents the configuration for the home screen.
 *
 * @property config Contains the specific configuration details for the home screen, such as the banner color and greeting.
 * @property enabled Indicates whether the home screen feature is enabled or disabled.
 */
@Serializable
data class Home(
    @field:SerializedName("config")
    val config: HomeConfig? = null,
    @field:SerializedName("enabled")
    val enabled: Boolean? = null
)
