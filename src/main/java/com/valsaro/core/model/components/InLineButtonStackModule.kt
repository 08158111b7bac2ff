/*
 * Has the same JSON shape as InLineButtonStack, but its list holds CTAButtonModule items instead
 * of CTAButton.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.button.CTAButtonModule
import com.valsaro.core.model.common.style.CardStyle

import kotlinx.parcelize.Parcelize

/**
 * Kotlin defaults give an empty list, axis "H" and a new CardStyle.
 */
@Parcelize
data class InLineButtonStackModule(
    @SerializedName("axis")
    val axis: String = "H",
    @SerializedName("list")
    val list: List<CTAButtonModule> = emptyList(),
    @SerializedName("style")
    val style: CardStyle = CardStyle()
) : BaseComponent()
