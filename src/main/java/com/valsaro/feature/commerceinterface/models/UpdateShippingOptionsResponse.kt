/*
 * Serializable response pairing cart metadata entries with shipping options; neither field has a
 * default, so decoding fails if either is missing.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateShippingOptionsResponse(
    val cartMetaData: List<CartMetaDatum>,
    val shippingOptions: ShippingOptions
)
