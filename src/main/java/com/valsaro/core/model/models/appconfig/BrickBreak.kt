/*
 * Carries optional legal text, which Gson reads from the "legal" JSON key.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BrickBreak(
    @SerializedName("legal")
    val legalText: String? = null,
)
