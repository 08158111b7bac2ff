/*
 * Pairs cartId and extCartId with one ShippingOptionDetails, and @Serializable lets
 * kotlinx.serialization encode and decode it.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateShippingOptionRequest(
    val cartId: String,
    val extCartId: String,
    val shippingOptions: ShippingOptionDetails
)
