/*
 * Carries one external link: a required url, an optional title and a mutable isDNSLink flag that
 * defaults to false.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ExternalLinkData(
    @SerializedName("url")
    val url: String,

    @SerializedName("title")
    val title: String? = null,

    var isDNSLink: Boolean? = false
)
