package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/** Response body carrying a trade-in device image URL. */
@Serializable
data class TradeInImageResponseDto(
    val url: String? = null,
)
