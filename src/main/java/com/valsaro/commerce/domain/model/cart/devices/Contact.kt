/*
 * Serializable location details whose three fields are all optional and default to null when
 * omitted.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val zipCode: String? = null,
    val state: String? = null,
    val city: String? = null
)
