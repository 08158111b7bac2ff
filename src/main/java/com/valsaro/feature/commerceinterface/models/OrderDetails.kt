/*
 * Defines the serializable full order record and an extension that maps it to
 * OrderConfirmationData. The mapping takes the external order number and the shipping carrier and
 * display name from the order, and combines them with card, address and price values the caller
 * supplies.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

fun OrderDetails.toOrderConfirmationData(last4Digits: String, shippingAddress:String, pricePaid :Double,cardLogo:Int): OrderConfirmationData {

    // Arguments are positional, so their order must match the constructor's parameter order;
    // swapping two values of the same type would still compile.
    return OrderConfirmationData(
        externalOrderNumber,
        last4Digits,
        pricePaid,
        shippingOptions.carrier,
        shippingOptions.displayName,
        shippingAddress,
        cardLogo
    )
}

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
