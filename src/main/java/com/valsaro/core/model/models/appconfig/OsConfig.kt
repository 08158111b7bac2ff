package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each value stays null when the payload omits it, so callers must check.
 */
@Serializable
data class OsConfig(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("version")
    val version: String? = null
)
