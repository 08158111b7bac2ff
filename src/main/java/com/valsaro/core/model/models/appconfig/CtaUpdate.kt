/*
 * Pairs optional attributes with a string value, each null when absent from the parsed config.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CtaUpdate(

    @SerializedName("attributes") val attributes: Attributes? = null,
    @SerializedName("value") val value: String? = null
)
