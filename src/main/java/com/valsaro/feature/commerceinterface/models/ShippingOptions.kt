/*
 * Describes one shipping choice, nesting its cost, its tax and a list of upfront prices.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field is missing, because none has a default.
 */
@Serializable
data class ShippingOptions(
    val displayName: String,
    val carrier : String,
    val cost : Cost,
    val upfrontPrice : List<ShippingOptionsUpfrontPrice>,
    val tax : ShippingOptionsTax,
    val id : String,
){}
