/*
 * Holds a subscriber's name and location as optional strings in a serializable data class.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing from the input.
 */
@Serializable
data class SubscriberContact(
    val firstName: String? = null,
    val lastName: String? = null,
    val zipCode: String? = null,
    val state: String? = null,
    val city: String? = null
)
