/*
 * Serializable trade-in transaction pairing a type string with nested serial-number search
 * criteria.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInTransactionDto(
    val transactionType: String,
    val searchCriteria: TradeInSearchCriteriaDto
)
