/*
 * Optional location profile, enabled flag and blade setting from app config, each null when
 * absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Blade
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson keys match the property names, so kotlinx.serialization reads the same JSON keys.
 */
@Serializable
data class MagentaPass(
    @SerializedName("location") val location: LocationProfile? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("blade") val blade: Blade? = null
)
