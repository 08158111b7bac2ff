/*
 * Banner model of a style, an icon and a tag text, embedded in AssetTop; it does not extend
 * BaseComponent.
 */
package com.valsaro.tmtcore.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalloutBanner(
	@SerializedName("style")
	val style: CardStyle = CardStyle(),
	@SerializedName("icon")
	val icon: Asset = Asset(),
	@SerializedName("tag")
	val tag: Text = Text(),
) : Parcelable
