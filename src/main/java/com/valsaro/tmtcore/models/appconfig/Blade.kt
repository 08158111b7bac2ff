/*
 * Holds one app-config blade entry's optional title, null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Blade(
    @SerializedName("title")
    val title: String? = null
)
