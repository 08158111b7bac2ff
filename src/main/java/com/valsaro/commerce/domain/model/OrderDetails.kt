/*
 * Holds one order's cart identifiers, metadata, characteristics, external references, price
 * summary, shipping option, status and confirmation data as a kotlinx-serializable value.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default decoding settings each key must be present; only
 * orderConfirmationData must also be non-null.
 */
@Serializable
data class OrderDetails(
    val cartCreatedDate: String?,
    val cartId: String?,
    val cartMetaData: List<CartMetaData>?,
    val characteristics: List<CharacteristicData>?,
    val extCartId: String?,
    val externalId: String?,
    val externalOrderNumber: String?,
    val orderId: String?,
    val orderNumber: String?,
    val priceSummary: PriceSummary?,
    val shippingOptions: ShippingOption?,
    val status: String?,
    val orderConfirmationData: OrderConfirmationData
)
