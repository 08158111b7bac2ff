package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.style.CardStyle
import kotlinx.parcelize.Parcelize

/**
 * Component constructs a card container
 *
 */
@Parcelize
data class ButtonContainer(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),

    @SerializedName("align")
    val align: String = "",

    @SerializedName("width_type")
    val type: String = "",

    @SerializedName("cta")
    val cta: CTAButton = CTAButton()
) : BaseComponent()
