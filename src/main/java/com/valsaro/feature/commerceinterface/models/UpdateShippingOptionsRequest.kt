/*
 * Request body with four required fields; as a plain class, it compares by identity rather than by
 * value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
class UpdateShippingOptionsRequest(
    val cartId: String,
    val extCartId: String,
    val cartMetaData: List<CartMetaDatum>,
    val shippingOptions: ShippingOptionsUpdate
)
