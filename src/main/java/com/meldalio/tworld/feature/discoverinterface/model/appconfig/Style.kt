package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.common.modifier.Border
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Generic style overrides for a component.
 *
 * All fields are optional.
 */
@Serializable
data class Style(
    @SerializedName("text_color")        val textColor: String? = null,
    @SerializedName("align")             val align: String? = null,
    @SerializedName("font")              val font: Font? = null,
    @SerializedName("border")            val border: Border? = null,
    @SerializedName("background_color")  val backgroundColor: String? = null
)
