/*
 * Pairs a feature string with its LocationParameters from JSON; both default to null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Location (

    @SerializedName("feature")
    val feature: String? = null,

    @SerializedName("parameters")
    val parameters: LocationParameters? = null
)
