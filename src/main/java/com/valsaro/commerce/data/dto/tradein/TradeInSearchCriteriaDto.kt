/*
 * Holds a serial number and its type as kotlinx-serializable search criteria.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInSearchCriteriaDto(
    val serialNumberType: String,
    val serialNumber: String
)
