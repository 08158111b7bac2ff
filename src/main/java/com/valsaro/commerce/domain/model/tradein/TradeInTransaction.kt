/*
 * Combines a transaction type string with the TradeInSearchCriteria it searches by.
 */
package com.valsaro.commerce.domain.model.tradein

data class TradeInTransaction(
        val transactionType: String,
        val searchCriteria: TradeInSearchCriteria
)
