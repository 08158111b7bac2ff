package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Data model for spin wheel configuration
 */
@Serializable
data class SpinWheel(
    @field:SerializedName("body") val bodyText: String? = null,
    @field:SerializedName("legal") val legalText: String? = null
)
