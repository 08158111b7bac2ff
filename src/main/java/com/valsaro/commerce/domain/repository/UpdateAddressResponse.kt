/*
 * Pairs an optional response code with an optional returned shipping address.
 */
package com.valsaro.commerce.domain.repository

data class UpdateAddressResponse(
    val responseCode: UpdateAddressResponseCode?,
    val shippingAddress: ShippingAddress?
)
