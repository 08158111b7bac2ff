/*
 * Wraps the list of TradeInEligibility results returned by a trade-in search.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer for this class from this annotation.
 */
@Serializable
data class TradeInSearchAndEligibility(
    val tradeInEligibility: List<TradeInEligibility>
)
