/*
 * Carries an optional size and style, both null when the input omits them.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Font(
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("style")
    val style: String? = null
)
