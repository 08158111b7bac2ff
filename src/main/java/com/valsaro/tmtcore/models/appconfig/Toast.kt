/*
 * Carries toast title, description and retry text as optional strings, each null when the JSON
 * leaves it out.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

import com.google.gson.annotations.SerializedName

@Serializable
data class Toast(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("retry")
    val retry: String? = null
)
