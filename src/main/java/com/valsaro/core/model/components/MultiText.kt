/*
 * Holds a card's style, text layout, optional variant and three text blocks: title, description
 * and eyebrow. Each is mapped from its JSON key, the class is parcelable, and every property is
 * read-only with a default.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.layout.TextLayout
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiText(
    @SerializedName("style") val style: CardStyle = CardStyle(),
    @SerializedName("text_layout") val textLayout: TextLayout = TextLayout(),
    @SerializedName("variant") val variant: Variant? = null,
    @SerializedName("title")val title: Text = Text(),
    @SerializedName("description")val description: Text = Text(),
    @SerializedName("eyebrow") val eyebrow: Text = Text()
) : BaseComponent() {
    /**
     * The hash combines the properties with multiplier 31. For example, a style hash of 1 and a
     * textLayout hash of 2 give 31*1+2 = 33 before the variant is folded in.
     */
    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + textLayout.hashCode()
        // A null variant adds 0 instead of failing on the call.
        result = 31 * result + (variant?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + eyebrow.hashCode()
        return result
    }
}
