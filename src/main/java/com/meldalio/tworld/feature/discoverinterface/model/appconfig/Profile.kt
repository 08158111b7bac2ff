/*
 * Holds one profile entry of the app configuration: an optional nested config plus an optional
 * enabled flag.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so kotlinx decoding accepts input that lacks either key.
 */
@Serializable
data class Profile(

    @SerializedName("config") val config: ProfileConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)
