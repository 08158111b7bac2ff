/*
 * Describes display attributes from app config, namely colors, alignment, font, background and
 * border, with JSON keys mapped by SerializedName for Gson and the class marked Serializable for
 * kotlinx.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.modifier.Border
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default except paddingEnabled, whose constructor default is
 * true, so only an explicit false turns it off.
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
    val border: Border? = null
)
