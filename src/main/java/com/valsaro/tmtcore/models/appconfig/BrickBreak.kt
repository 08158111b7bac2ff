/*
 * Holds the optional legal text read from the JSON key legal, null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BrickBreak(
    @SerializedName("legal")
    val legalText: String? = null,
)
