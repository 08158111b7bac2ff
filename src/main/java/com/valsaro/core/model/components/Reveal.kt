/*
 * Holds the assets shown before and after a card is revealed, along with mutable isRevealed and
 * isWiggled flags that both start false.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.CardStyle

import kotlinx.parcelize.Parcelize

@Parcelize
data class Reveal(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("is_revealed")
    var isRevealed: Boolean = false,
    @SerializedName("pre")
    val preReveal: AssetFull = AssetFull(),
    @SerializedName("post")
    val postReveal: AssetFull = AssetFull(),
    var isWiggled: Boolean = false,
) : BaseComponent()
