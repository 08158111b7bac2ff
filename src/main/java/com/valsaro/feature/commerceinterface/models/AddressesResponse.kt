/*
 * Serializable holder decoding a list of addresses together with a list of notifications.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AddressesResponse(
    val addresses: List<Addresses>,
    val notifications: List<Notifications>
)
