/*
 * Describes an icon paired with optional text. Gson reads it from the keys variant, icon, style
 * and text, and it is Parcelable so it can pass between Android components.
 */
package com.meldalio.tworld.feature.discoverinterface.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

/**
 * variant and icon default to empty instances, while style and text default to null, so readers
 * must null-check those two.
 */
@Parcelize
data class IconText(
    @SerializedName("variant")
    val variant: Variant = Variant(),
    @SerializedName("icon")
    val icon: Asset = Asset(),
    @SerializedName("style")
    val style: CardStyle? = null,
    @SerializedName("text")
    val text: Text? = null
): BaseComponent(), Parcelable
