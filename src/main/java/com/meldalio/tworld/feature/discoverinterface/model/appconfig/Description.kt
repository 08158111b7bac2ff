/*
 * Models a description entry with an optional style, a type string and a value string.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
@Serializable
data class Description(
    @SerializedName("style")
    val style: Style? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
)
