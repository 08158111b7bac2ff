/*
 * Models an app-config policy entry as an optional enabled flag and an optional Blade.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Blade
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so absent JSON keys leave them null.
 */
@Serializable
data class Policies(
@SerializedName("enabled") val enabled: Boolean? = null,
@SerializedName("blade") val blade: Blade? = null
)
