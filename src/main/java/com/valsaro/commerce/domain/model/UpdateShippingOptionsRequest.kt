/*
 * Bundles cartId and extCartId with a CartMetaData list and a ShippingOptionsUpdate; every field
 * must be supplied.
 */
package com.valsaro.commerce.domain.model

data class UpdateShippingOptionsRequest(
    val cartId: String,
    val extCartId: String,
    val cartMetaData: List<CartMetaData>,
    val shippingOptions: ShippingOptionsUpdate
)
