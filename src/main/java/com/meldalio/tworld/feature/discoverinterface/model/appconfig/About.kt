package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Blade
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Represents an 'About' section configuration.
 *
 * @property enabled: Indicates whether the 'About' section is enabled or not.
 * @property blade: Optional blade details for the About section.
 */
@Serializable
data class About(
    // maps the json parameter to the variable name
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("blade")
    val blade: Blade? = null
)
