/*
 * Describes a pill component that Gson reads from JSON: a tag text drawn on a background color,
 * and the whole pill can be written to a Parcel.
 */
package com.valsaro.core.model.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

@Parcelize
data class Pill(
    @SerializedName("style")
    val style: Style = Style(),
    @SerializedName("tag")
    val tag: Text = Text()
) : BaseComponent() {
    /**
     * Holds an empty color string by default when the JSON has no background_color key.
     */
    @Parcelize
    data class Style(
        @SerializedName("background_color")
        val backgroundColor: String = ""
    ): Parcelable
}
