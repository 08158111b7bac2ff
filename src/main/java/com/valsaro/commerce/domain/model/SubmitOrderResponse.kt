/*
 * Carries what an order submission returns, and builds confirmation data from an order's details
 * plus the caller's card digits, shipping address and amount paid.
 */
package com.valsaro.commerce.domain.model

data class SubmitOrderResponse(
    val externalOrderNumber: String,
    val orderNumber: String,
    val orderId: String,
    val items: List<Skus>,
    val quote: OrderDetails,
    val cartCreatedDate: String?,
    val cartId: String?,
    val extCartId: String?,
    val priceSummary: PriceSummary?,
    val shippingOptions: ShippingOption?
)

fun OrderDetails.toOrderConfirmationData(
    last4Digits: String,
    shippingAddress: String,
    pricePaid: Double
): OrderConfirmationData {
    /**
     * A null order number, shipping option, carrier or display name each becomes an empty string,
     * so these confirmation fields always hold a non-null value.
     */
    return OrderConfirmationData(
        orderNumber = this.orderNumber ?: "",
        last4Digits = last4Digits,
        paid = pricePaid,
        carrier = this.shippingOptions?.carrier ?: "",
        displayName = this.shippingOptions?.displayName ?: "",
        shippingAddress = shippingAddress
    )
}
