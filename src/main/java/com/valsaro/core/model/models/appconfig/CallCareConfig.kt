/*
 * Wraps the single number string nested under CallCare's config key; null if absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CallCareConfig(
    @SerializedName("number")
    val number: String? = null
)
