package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Request DTO for Trade-in Search and Eligibility API.
 */
@Serializable
data class TradeInSearchAndEligibilityRequestDto(
    val tradeInEligibility: List<TradeInTransactionDto>
)
