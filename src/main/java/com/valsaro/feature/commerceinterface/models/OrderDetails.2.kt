package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails if any key is missing or null.
 */
@Serializable
data class OrderDetails(
    val cartCreatedDate: String,
    val cartId: String,
    val cartItems: List<CartItem>,
    val cartMetaData: List<CartMetaData>,
    val channel: Channel,
    val characteristics: List<Characterstic>,
    val documents: List<Document>,
    val extCartId: String,
    val externalId: String,
    val externalOrderNumber: String,
    val notifications: List<Notification>,
    val orderId: String,
    val orderNumber: String,
    val priceSummary: PriceSummary,
    val shippingOptions: ShippingOptions,
    val status: String
)
