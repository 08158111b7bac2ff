/*
 * Bundles a list of profile addresses with a list of profile notifications.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Addresses(
    val addresses: List<ProfileAddress>,
    val notifications: List<ProfileNotification>
)
