/*
 * Carries an optional on_day flag read from configuration JSON, left null when the key is absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Config(
    @SerializedName("on_day")
    val onDay: Boolean? = null
)
