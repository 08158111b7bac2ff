/*
 * Parcelable, Gson-mapped card component holding an asset, eyebrow, title and body texts, a style,
 * a variant, an optional callout banner and location, a locale code and a flag for a next-Tuesday
 * marker. The companion turns that locale code into the marker's label and drawable resource.
 * contentLocale defaults to EN.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.R
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetTop(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("variant")
    val variant: Variant = Variant(),
    @SerializedName("content_locale")
    val contentLocale: String = EN,
    @SerializedName("show_next_tuesday")
    val showNextTuesday: Boolean = false,
    @SerializedName("callout_banner")
    val callout: CalloutBanner? = null,
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("asset")
    val asset: Asset = Asset(),
    @SerializedName("eyebrow")
    val eyebrow: Text = Text(),
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("body")
    val body: Text = Text()
) : BaseComponent() {

    companion object {

        /**
         * Both helpers match these codes exactly and case-sensitively, so lowercase "es" falls
         * through to English.
         */
        const val EN = "EN"
        const val ES = "ES"

        /**
         * Only an exact ES gives the Spanish label; EN and any other code get the English one.
         */
        fun getNextTuesdayIconText(local: String): String {
            return when (local) {
                ES -> "Próximo Martes "
                else -> "Next Tuesdays"
            }
        }

        /**
         * EN and the fallback share the English drawable, so "FR" also resolves to
         * ic_next_tuesday_en.
         */
        fun returnTmtIconLocale(local: String): Int {
            return when (local) {
                EN -> R.drawable.ic_next_tuesday_en
                ES -> R.drawable.ic_next_tuesday_es
                else -> R.drawable.ic_next_tuesday_en
            }
        }
    }

}
