package com.valsaro.feature.commerceinterface.models

//do not serialize it
data class ShippingOptionRequest(
    val cartId: String,
    val zipCode: String,
    val proximity: String,
)
