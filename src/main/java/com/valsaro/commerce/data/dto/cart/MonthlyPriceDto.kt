/*
 * Holds a serialized monthly price and converts it to the domain MonthlyPrice.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.MonthlyPrice
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPriceDto(
    val listPrice: PriceItemDto? = null,
    val salePrice: PriceItemDto? = null,
    val contractTerm: Int? = null,
    val contractFrequency: ContractFrequencyDto? = null,
    val contractPrice: Double? = null
)

/**
 * Missing term and price become zero, missing frequency becomes an empty string; list and sale
 * prices stay null.
 */
fun MonthlyPriceDto.toModel() = MonthlyPrice(
    contractTerm = contractTerm ?: 0,
    contractFrequency = contractFrequency?.toString()?.lowercase() ?: "",
    contractPrice = contractPrice ?: 0.0,
    listPrice = listPrice?.toModel(),
    salePrice = salePrice?.toModel()
)
