/*
 * Carries text styling options read from snake_case JSON keys: colors, alignment, font,
 * background, border and padding.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Border
import kotlinx.serialization.Serializable

/**
 * All fields default to null except paddingEnabled, which stays true when absent.
 */
@Serializable
data class Attributes(
    @SerializedName("link_color")
    val linkColor: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("align")
    val align: String? = null,
    @SerializedName("font")
    val font: Font? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("padding_enabled")
    val paddingEnabled: Boolean = true,
    @SerializedName("border")
    val border: Border? = null,
)
