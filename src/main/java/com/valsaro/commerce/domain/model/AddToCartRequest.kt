/*
 * Carries add-to-cart inputs; only paymentOption, isAccessory and lineType are required, and every
 * other field defaults to null.
 */
package com.valsaro.commerce.domain.model

/**
 * Null defaults let callers pass just the fields they set, ideally using named arguments.
 */
data class AddToCartRequest(
    val simType: String? = null,
    val eSimOverride: Boolean? = null,
    val transactionType: String? = null,
    val paymentOption: String,
    val isAccessory: Boolean,
    val sku: String? = null,
    val lineType: String,
    val deleteLines: Boolean? = null,
    val phoneNumber: String? = null,
    val lineName: String? = null,
    val cartId: String? = null,
    val lineId: String? = null,
    val accessorySkus: List<String>? = null,
    val tradeInQuoteRequest: TradeInQuoteRequest? = null
)
