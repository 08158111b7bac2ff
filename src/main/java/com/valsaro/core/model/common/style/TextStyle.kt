/*
 * Describes text alignment, font and colors, readable by Gson from snake_case keys, by
 * kotlinx.serialization from property names, and parcelable.
 */
package com.valsaro.core.model.common.style

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Font
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Text color defaults to black; the other strings default to empty.
 */
@Serializable
@Parcelize
data class TextStyle(
    @SerializedName("align")
        val align: String? = "",
    @SerializedName("font")
        val font: Font? = Font(),
    @SerializedName("link_color")
        val linkColor: String? = "",
    @SerializedName("text_color")
        val textColor: String? = "#000000"
) : Parcelable
