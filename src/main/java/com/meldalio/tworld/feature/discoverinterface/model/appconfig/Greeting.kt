/*
 * Models the greeting section of app config; a missing key leaves that field null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys, while kotlinx.serialization uses property names, which match
 * those keys here.
 */
@Serializable
data class Greeting(@SerializedName("enabled")val enabled:Boolean?=null,
                    @SerializedName("contextual")val contextual:String ?= null,
                    @SerializedName("general")val general:String ?= null,
                    @SerializedName("align")val align:String ?= null)
