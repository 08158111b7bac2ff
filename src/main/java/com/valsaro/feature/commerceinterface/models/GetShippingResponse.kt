/*
 * Serializable data class that carries a list of shipping options; kotlinx.serialization maps the
 * field.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class GetShippingResponse(
    val shippingOptions: List<ShippingOption>
)
