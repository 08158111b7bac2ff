/*
 * Holds one shipment's details, including nested delivery, shipment and destination models, as an
 * immutable record that kotlinx.serialization can read and write.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails unless the input supplies every property,
 * including the nested objects.
 */
@Serializable
data class ShippingDetailsModel(
    val description: String,
    val estimatedDelivery: EstimatedDeliveryModel,
    val estimatedShipment: EstimatedShipmentModel,
    val freightCarrier: String,
    val shipTo: ShipToModel,
    val shippingDate: String,
    val trackingNumber: String,
    val trackingUrl: String
)
