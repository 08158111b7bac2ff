/*
 * Serializable account holding required subscribers and a contacts list that may be null.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class CustomerAccount(
    val contacts: List<Contact>?,
    val subscribers: List<Subscriber>
)
