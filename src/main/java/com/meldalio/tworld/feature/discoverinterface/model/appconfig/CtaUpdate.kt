/*
 * An optional Attributes object plus a string value, readable by Gson or kotlinx.serialization;
 * both default to null, so a missing key stays null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CtaUpdate(
    @SerializedName("attributes")
    val attributes: Attributes? = null,
    @SerializedName("value")
    val value: String? = null
)
