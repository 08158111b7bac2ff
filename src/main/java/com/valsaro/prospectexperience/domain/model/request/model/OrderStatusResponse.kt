/*
 * Carries one order's status, customer name, order lines and optional shipping details as a single
 * serializable value.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusResponse(
    val orderId: String,
    val status: String,
    val subStatus: String?,
    val firstName: String?,
    val lastName: String?,
    val orderLines: List<OrderLine>,
    val shippingDetails: ShippingDetailsModel?
)
