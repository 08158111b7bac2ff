/*
 * Describes a JSON-mapped target: a feature name, nested parameters and scope objects, and a deep
 * link string.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Parameters and scope default to newly constructed instances rather than null.
 */
@Serializable
data class Location (
    @SerializedName("feature" )
    var feature:String? = null,
    @SerializedName("parameters" )
    var parameters: Parameters? = Parameters(),
    @SerializedName("scope" )
    var scope: Scope? = Scope(),
    @SerializedName("deep_link" )
    var deepLink: String? = null,

    )
