package com.valsaro.commerce.domain.model.promo

import kotlinx.serialization.Serializable

@Serializable
data class InterstitialRequest(
    val promoId: String
)
