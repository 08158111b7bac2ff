package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Null defaults let both Gson and kotlinx decode objects missing keys.
 */
@Serializable
data class Day(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    var url: String? = null
)
