/*
 * Holds a subscriber's postal address for serialization; only addressType is optional and defaults
 * to null.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state property is encoded under the capitalized name "State".
 */
@Serializable
data class SubscriberAddress(
    val addressType: String? = null,
    val addressLine1: String,
    val city: String,
    @SerialName("State")
    val state: String,
    val zipCode: String
)
