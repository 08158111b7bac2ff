/*
 * Holds the values of an add-to-cart request, covering device, SKU, payment, line and port-in
 * details.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Each property is serialized under its own name as the key.
 */
@Serializable
data class AddToCartRequestDto(
    val deviceImei: String,
    val imeiSetup: String,
    val sku: String,
    val transactionType: String,
    val paymentOption: String,
    val isAccessory: Boolean,
    val lineType: String,
    val deleteLines: Boolean,
    val portInCarrier: String,
    val portInMsisdn: String
)
