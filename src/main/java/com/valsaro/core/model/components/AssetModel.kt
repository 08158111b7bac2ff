/*
 * Parcelable component pairing an asset with a card style and an optional location. Every
 * parameter has a default, so Kotlin generates a no-argument constructor, and values absent from
 * the JSON keep these defaults.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.CardStyle

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetModel(
    @SerializedName("asset")
    val asset: Asset = Asset(),
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("location")
    val location: Location? = null
): BaseComponent()
