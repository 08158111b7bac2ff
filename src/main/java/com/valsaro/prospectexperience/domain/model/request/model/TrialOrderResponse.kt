/*
 * Carries one trial order's customer name, lines, shipping details and status strings for kotlinx
 * serialization.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

/**
 * No property has a default or nullable type, so decoding fails whenever any field is missing or
 * null.
 */
@Serializable
data class TrialOrderResponse(
    val firstName: String,
    val lastName: String,
    val orderId: String,
    val orderLines: List<OrderLineModel>,
    val shippingDetails: ShippingDetailsModel,
    val status: String,
    val subStatus: String
)
