package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * ✅ API Request model for Add to Cart
 */
@Serializable
data class AddToCartApiRequest(
    val transactionType: String,
    val paymentOption: String,
    val isAccessory: Boolean = false,
    val sku: String,
    val lineType: String,
    val deleteLines: Boolean = true,
    val lines: List<String> = emptyList(),
    val tradeInQuoteRequest: TradeInQuoteRequest? = null,
    val phoneNumber: String,
    val lineName: String,
    val offerIdsToAdd: List<String>? = null,
    val offerIdsToRemove: List<String>? = null,
    val accessories: AccessoriesCartRequest? = null
)
