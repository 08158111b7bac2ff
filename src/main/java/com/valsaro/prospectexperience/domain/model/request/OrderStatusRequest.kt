/*
 * Serializable request holding a last name, ZIP code and order key.
 */
package com.valsaro.prospectexperience.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusRequest(
    val lastName: String,
    val zipCode: String,
    val orderKey: String
)
