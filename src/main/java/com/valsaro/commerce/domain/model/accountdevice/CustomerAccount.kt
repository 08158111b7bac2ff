/*
 * Serializable record pairing an AccountContact list with a Subscriber list; kotlinx decoding
 * requires both fields.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.Serializable

@Serializable
data class CustomerAccount(
    val contact: List<AccountContact>,
    val subscribers: List<Subscriber>
)
