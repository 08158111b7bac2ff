/*
 * Holds one link: a required URL and an optional title.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * isDNSLink can be changed after parsing and defaults to false.
 */
@Serializable
data class ExternalLinkData(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String? = null,
    var isDNSLink: Boolean? = false
)
