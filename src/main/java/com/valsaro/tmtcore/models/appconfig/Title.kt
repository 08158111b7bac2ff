/*
 * Models a title as optional type and value strings plus Attributes, each left null when absent
 * from the JSON.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

import com.google.gson.annotations.SerializedName

@Serializable
data class Title(
    @SerializedName("attributes")
    val attributes: Attributes? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
)
