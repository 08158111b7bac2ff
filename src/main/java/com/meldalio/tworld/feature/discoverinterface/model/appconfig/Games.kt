/*
 * Models the games section of app config for Gson and kotlinx.serialization; a missing key leaves
 * that field null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Games(
    @SerializedName("config") val config: GameConfig ?= null,
    @SerializedName("enabled") val enabled:Boolean?=null
)
