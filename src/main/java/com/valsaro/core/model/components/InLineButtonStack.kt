/*
 * Models a stack of CTAButton items with an axis and a card style, read from JSON by Gson.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.style.CardStyle

import kotlinx.parcelize.Parcelize

/**
 * Axis is a free string that defaults to "H", and nothing here checks its value.
 */
@Parcelize
data class InLineButtonStack(
    @SerializedName("axis")
    val axis: String = "H",
    @SerializedName("list")
    val list: List<CTAButton> = emptyList(),
    @SerializedName("style")
    val style: CardStyle = CardStyle()
) : BaseComponent()
