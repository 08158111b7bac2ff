/*
 * Holds an optional type, value and nested Attributes parsed from JSON; absent fields stay null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field has a null default, so an empty object still decodes.
 */
@Serializable
data class Title(
    @SerializedName("attributes")
    val attributes: Attributes? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
)
