package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.style.ButtonStyle
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so JSON missing any key still decodes.
 */
@Serializable
data class Cta(
    @SerializedName("location") val location: Location? = null,
    @SerializedName("style") val style: ButtonStyle? = null,
    @SerializedName("value") val value: String? = null
)
