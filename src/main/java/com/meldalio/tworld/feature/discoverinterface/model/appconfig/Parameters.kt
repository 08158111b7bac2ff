/*
 * Holds optional brand, site and origin URL strings that Gson maps from the JSON keys "Brand",
 * "Site" and "Origin_URL"; each defaults to null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Parameters(
    @SerializedName("Brand")
    val brand: String? = null,
    @SerializedName("Site")
    val site: String? = null,
    @SerializedName("Origin_URL")
    val originURL: String? = null
)
