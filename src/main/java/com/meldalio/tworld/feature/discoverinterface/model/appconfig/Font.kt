/*
 * Holds an optional font size and style; Gson and kotlinx.serialization map both fields under the
 * same JSON keys.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Font (

    @SerializedName("size")
    val size : Int? = null,
    @SerializedName("style")
    val style : String? = null
)
