/*
 * Builds the serializable request DTO from the domain trade-in request by walking request, then
 * each transaction, then its search criteria. Fields are copied as they stand, with no defaults or
 * checks.
 */
@file:JvmName("TradeInSearchAndEligibilityRequestDtoKt")

package com.valsaro.commerce.data.dto.tradein

import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import com.valsaro.commerce.domain.model.tradein.TradeInSearchCriteria
import com.valsaro.commerce.domain.model.tradein.TradeInTransaction

/**
 * Map keeps list order, so each DTO transaction lines up with its domain transaction; an empty
 * list gives an empty DTO list.
 */
fun TradeInSearchAndEligibilityRequest.toDto(): TradeInSearchAndEligibilityRequestDto {
    return TradeInSearchAndEligibilityRequestDto(
        tradeInEligibility = this.tradeInEligibility.map { it.toDto() }
    )
}

fun TradeInTransaction.toDto(): TradeInTransactionDto {
    return TradeInTransactionDto(
        transactionType = this.transactionType,
        searchCriteria = this.searchCriteria.toDto()
    )
}

fun TradeInSearchCriteria.toDto(): TradeInSearchCriteriaDto {
    return TradeInSearchCriteriaDto(
        serialNumberType = this.serialNumberType,
        serialNumber = this.serialNumber
    )
}
