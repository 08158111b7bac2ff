/*
 * Card component model that Gson fills from JSON and Parcelize can pass between Android
 * components, pairing an asset with eyebrow, title and body texts, an optional callout banner and
 * location. Its companion maps the card's content locale to the next-Tuesday label and icon.
 */
package com.valsaro.tmtcore.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.R
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetTop(
	@SerializedName("style")
	val style: CardStyle = CardStyle(),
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
	val body: Text = Text(),
) : BaseComponent(), Parcelable {
	companion object {
		const val ES = "ES"
		const val EN = "EN"
		/**
		 * Only an exact "ES" match gets the Spanish label; "EN", lowercase "es" or any other value
		 * gets the English one.
		 */
		fun getNextTuesdayIconText(local: String): String {
			return when (local) {
				ES -> "Próximo Martes "
				else -> "Next Tuesdays"
			}
		}

		/**
		 * "EN" and "ES" each pick their own drawable; any other value, such as "FR", falls back to
		 * the English drawable.
		 */
		fun returnTmtIconLocale(local: String): Int {
			return when (local) {
				EN -> {
					R.drawable.ic_next_tuesday_en
				}
				ES -> {
					R.drawable.ic_next_tuesday_es
				}
				else -> {
					R.drawable.ic_next_tuesday_en
				}
			}
		}
	}
}
