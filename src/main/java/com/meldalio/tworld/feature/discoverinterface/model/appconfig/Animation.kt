/*
 * Holds the animation timing values from app config, each a nullable Float defaulting to null when
 * its key is absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Animation(
    @SerializedName("pause_duration")
    val pauseDuration: Float? = null,
    @SerializedName("slide_out_duration")
    val slideOutDuration: Float? = null,
    @SerializedName("slide_in_duration")
    val slideInDuration: Float? = null
)
