/*
 * Serializable request body that carries only a transaction type string, which has no default and
 * is therefore required.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInAllModelsRequestDto(
    val transactionType: String,
)
