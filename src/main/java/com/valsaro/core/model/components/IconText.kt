/*
 * Models an icon-with-text UI component that Gson reads from JSON keys and that can be passed
 * between Android components as a Parcelable.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

/**
 * Icon and variant always get default instances, while style and text may stay null and need null
 * checks.
 */
@Parcelize
data class IconText (
    @SerializedName("variant")
    val variant: Variant = Variant(),
    @SerializedName("icon")
    val icon: Asset = Asset(),
    @SerializedName("style")
    val style: CardStyle? = null,
    @SerializedName("text")
    val text: Text? = null
    ): BaseComponent()
