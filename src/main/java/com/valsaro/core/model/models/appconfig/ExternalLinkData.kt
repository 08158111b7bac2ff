/*
 * Describes one external link: a required url, an optional title and a mutable isDNSLink flag.
 */
package com.valsaro.core.model.models.appconfig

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
