/*
 * Pairs a required serial number with a string naming its type.
 */
package com.valsaro.commerce.domain.model.tradein

data class TradeInSearchCriteria(
        val serialNumberType: String,
        val serialNumber: String
)
