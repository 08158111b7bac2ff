/*
 * Models display text as an optional style, a type tag, a value and markdown, plus a decoration
 * that is set through the secondary constructor or by later assignment; html-typed text also
 * reports link impression info.
 */
package com.valsaro.core.model.common.text

import android.os.Parcelable
import androidx.compose.ui.text.style.TextDecoration
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.analytic.BaseImpressionInfo
import com.valsaro.core.model.common.style.TextStyle
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Text(
    @SerializedName("style") var textStyle: TextStyle? = TextStyle(),
    @SerializedName("type") var type: String = "",
    @SerializedName("value") var value: String = "",
    @SerializedName("markdown") var markdown: String = "",
) : Parcelable {

    // Serialized, but not part of equals/hashCode/copy and not written to the parcel
    @IgnoredOnParcel
    @Contextual
    var textDecoration: TextDecoration = TextDecoration.None

    /**
     * Forwards the four fields to the primary constructor and then assigns the decoration, because
     * a property declared in the body cannot be a primary-constructor parameter.
     */
    constructor(
        textStyle: TextStyle? = TextStyle(),
        type: String = "",
        value: String = "",
        markdown: String = "",
        textDecoration: TextDecoration = TextDecoration.None,
    ) : this(textStyle, type, value, markdown) {
        this.textDecoration = textDecoration
    }

    /**
     * Recomputed on each access: only type "html" gives impression info with element "link"; every
     * other type, including the empty default, gives null.
     */
    val interaction: BaseImpressionInfo?
        get() = if (type == "html") BaseImpressionInfo(
            element = "LINK".lowercase()
        ) else null
}
