/*
 * Carries one optional title string, read from the "title" key, null when absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Blade(
    @SerializedName("title")
    val title: String? = null,
)
