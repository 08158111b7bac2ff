/*
 * Models a header as a list of nullable view items plus an accessibility value; the snake_case key
 * names apply to Gson only.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.ViewItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Header(
    @SerializedName("view") val view: List<ViewItem?>? = null,
    @SerializedName("accessibility_value") val accessibilityValue: String? = null
)
