/*
 * One string key-value pair in a ProfileNotification's additional properties list.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class ProfileNotificationProperty(
    val key: String,
    val value: String
)
