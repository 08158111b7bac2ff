package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Response DTO for Trade-in Search and Eligibility API.
 */
@Serializable
data class TradeInSearchAndEligibilityResponseDto(
    val tradeInEligibility: List<TradeInEligibilityDto>
)
