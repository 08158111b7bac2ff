package com.valsaro.feature.commerceinterface.models

fun OrderDetails.toOrderConfirmationData(last4Digits: String, shippingAddress:String, pricePaid :Double,cardLogo:Int): OrderConfirmationData {

    // Arguments are positional, so this order must follow OrderConfirmationData's constructor
    // parameters.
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
