/*
 * Describes an interactive card with an icon title, an optional close button, a title and
 * description, bottom copy, stacked CTAs and icon CTAs. Gson annotations map each property to its
 * JSON key, and Parcelize lets the class be passed through a Parcel. Every property has a default,
 * so the class can be built with no arguments.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Icon
import com.valsaro.core.model.common.button.CloseCTA
import com.valsaro.core.model.common.button.IconCTAs
import com.valsaro.core.model.common.button.StackedCTA
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

@Parcelize
data class Interactive(
    @SerializedName("style") val style: CardStyle = CardStyle(),
    @SerializedName("variant") val variant: Variant = Variant(),
    @SerializedName("icon_title") val iconTitle: Icon = Icon(),
    @SerializedName("close_cta") var closeCta: CloseCTA? = null,
    @SerializedName("title") val title: Text = Text(),
    @SerializedName("description") val description: Text = Text(),
    @SerializedName("bottom_copy") var bottomCopy: Text = Text(),
    @SerializedName("stacked_ctas") var stackedCTAs: StackedCTA = StackedCTA(),
    @SerializedName("icon_ctas") var iconCTAs: IconCTAs = IconCTAs(),
) : BaseComponent(){
    /**
     * The hash folds all nine properties together in declaration order, using multiplier 31. The
     * four var properties are included, so reassigning one changes the hash of an instance already
     * used as a key in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + iconTitle.hashCode()
        // A null close button contributes 0. So at this step, null and a CloseCTA whose hash is 0
        // give the same value.
        result = 31 * result + (closeCta?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + bottomCopy.hashCode()
        result = 31 * result + stackedCTAs.hashCode()
        result = 31 * result + iconCTAs.hashCode()
        return result
    }
}
