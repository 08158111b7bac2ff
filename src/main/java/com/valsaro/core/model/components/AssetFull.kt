/*
 * Holds a full-width asset card read from JSON and passed around as a Parcelable: an asset, a text
 * layout and four text slots, plus optional variant, location and callout. Its companion maps the
 * contentLocale string to a label and a drawable for the next-Tuesday marker, and falls back to
 * English for any unknown locale.
 */
package com.valsaro.core.model.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.R
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.layout.TextLayout
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

/**
 * Variant, location and callout stay null when their keys are absent. The other properties fall
 * back to defaults, and contentLocale defaults to EN.
 */
@Parcelize
data class AssetFull(
    @SerializedName("variant")
    val variant: Variant? = null,

    @SerializedName("style")
    val style: CardStyle = CardStyle(),

    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("content_locale")
    val contentLocale : String = EN,

    @SerializedName("show_next_tuesday")
    val showNextTuesday : Boolean = false,

    @SerializedName("callout_banner")
    val callout : CalloutBanner? = null,

    @SerializedName("asset")
    val asset: Asset = Asset(),
    @SerializedName("text_layout")
    val textLayout: TextLayout = TextLayout(),
    @SerializedName("eyebrow")
    val eyebrow: Text = Text(),
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("description")
    val description: Text = Text(),
    @SerializedName("body")
    val body: Text = Text()

) : BaseComponent(), Parcelable {
    companion object {
        const val EN = "EN"
        const val ES = "ES"

        /**
         * The match is exact and case-sensitive. "ES" gives the Spanish label, while "es", "FR" or
         * any other value gets the English label, the same as EN.
         */
        fun getNextTuesdayIconText(local : String) : String {
            return when (local) {
                EN -> "Next Tuesdays"
                ES -> "Próximo Martes "
                else -> "Next Tuesdays"
            }
        }

        /**
         * The match works the same way as in getNextTuesdayIconText, so the chosen icon and the
         * chosen label agree for any locale string. Only "ES" selects the Spanish drawable.
         */
        fun returnTmtIconLocale(local : String) : Int {
            return when (local) {
                EN -> R.drawable.ic_next_tuesday_en
                ES -> R.drawable.ic_next_tuesday_es
                else -> R.drawable.ic_next_tuesday_en
            }
        }
    }
}
