/*
 * Describes the serializable quote payload for a cart: prices, shipping options, items,
 * notifications, channel, status, characteristics and documents.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding with kotlinx.serialization throws an exception if
 * any field is missing from the input.
 */
@Serializable
data class QuoteResponse(
    val cartCreatedDate: String,
    val cartID: String,
    val extCartID: String,
    val cartMetaData: List<CartMetaDatum>,
    val priceSummary: PriceSummary,
    val shippingOptions: ShippingOptions,
    val cartItems: List<CartItem>,
    val notifications: List<Notification>,
    val channel: Channel,
    val externalID: String,
    val status: String,
    val characteristics: List<Characterstic>,
    val documents: List<Document>
)
