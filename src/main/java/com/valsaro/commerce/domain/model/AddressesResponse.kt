/*
 * Groups a list of Address values with a list of Notification values; neither list may be null.
 */
package com.valsaro.commerce.domain.model

data class AddressesResponse (
    val addresses: List<Address>,
    val notifications: List<Notification>
)
