package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/** Response body listing the trade-in product offerings. */
@Serializable
data class TradeInAllModelsResponseDto(
    val productOfferings: List<ProductOfferingDto>,
)
