/*
 * Holds a chosen shipping option, shipment details id and BOPUIS flag, all required.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionDetails(
    val optionsId: String,
    val shipmentDetailsId: String,
    val isBopuisOrder: Boolean)
