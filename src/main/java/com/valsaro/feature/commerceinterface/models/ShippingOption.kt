/*
 * Describes one shipping choice: carrier, selection flag, identifiers, and its cost, price and
 * tax.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ShippingOption(
    val selected: Boolean,
    val carrier: String,
    val displayName: String,
    val shipmentDetailsId: String,
    val optionsId: String,
    val cost: Cost,
    val price: Price,
    val tax: Tax
)
