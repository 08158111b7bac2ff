/*
 * Holds the JSON body of an add-to-cart request, with SIM, line, trade-in, port-in and accessory
 * details; every field is optional and null by default, so each caller sets only what its flow
 * needs.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.Sku
import kotlinx.serialization.Serializable

/**
 * Since skusList holds the domain Sku type directly, Sku must itself be serializable; with default
 * Json settings, fields left null are omitted when encoded.
 */
@Serializable
data class AddToCartRequestDto(
    val simType: String? = null,
    val eSimOverride: Boolean? = null,
    val sims: List<SimDto>? = null,
    val imeiSetup: String? = null,
    val transactionType: String? = null,
    val cartId: String? = null,
    val accessToken: String? = null,
    val paymentOption: String? = null,
    val isAccessory: Boolean? = null,
    val sku: String? = null,
    val lineType: String? = null,
    val lineId: String? = null,
    val deleteLines: Boolean? = null,
    val lines: List<String>? = null,
    val tradeInQuoteRequest: TradeInQuoteRequestDto? = null,
    val phoneNumber: String? = null,
    val lineName: String? = null,
    val deviceImei: String? = null,
    val portInCarrier: String? = null,
    val portInMsisdn: String? = null,
    val skusList: List<Sku>? = null,
    val accessorySkus: List<String>? = null
)
