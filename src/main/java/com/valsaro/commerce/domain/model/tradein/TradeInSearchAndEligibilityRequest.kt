/*
 * Request body whose tradeInEligibility list holds one TradeInTransaction per search.
 */
package com.valsaro.commerce.domain.model.tradein

data class TradeInSearchAndEligibilityRequest(
    val tradeInEligibility: List<TradeInTransaction>
)
