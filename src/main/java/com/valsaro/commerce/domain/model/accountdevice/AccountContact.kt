/*
 * Serializable record pairing a first and last name with a list of SubscriberAddress entries.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.Serializable

@Serializable
data class AccountContact(
    val firstName: String,
    val lastName: String,
    val addresses: List<SubscriberAddress>
)
