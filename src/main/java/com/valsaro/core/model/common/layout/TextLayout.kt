/*
 * Carries padding, percent insets and an alignment string for laying out text, read by Gson from
 * snake_case JSON keys and parcelable between Android components.
 */
package com.valsaro.core.model.common.layout

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextLayout(
    @SerializedName("bottom_padding")
    val bottomPadding: Int = 0,
    @SerializedName("leading_percent")
    val leadingPercent: Int = 0,
    @SerializedName("top_padding")
    val topPadding: Int = 0,
    @SerializedName("trailing_percent")
    val trailingPercent: Int = 0,
    @SerializedName("align")
    val align: String = ""
): Parcelable
