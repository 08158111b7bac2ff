package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Represents the configuration for the home screen.
 *
 * @property config Contains the specific configuration details for the home screen, such as the banner color and greeting.
 * @property enabled Indicates whether the home screen feature is enabled or disabled.
 */
@Serializable
data class Home(
    @field:b_2("config")
    val config: HomeConfig? = null,
    @field:b_2("enabled")
    val enabled: Boolean? = null
)
