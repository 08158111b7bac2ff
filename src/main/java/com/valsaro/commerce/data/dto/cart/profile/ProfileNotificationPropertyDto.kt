/*
 * Serializable key-value pair attached to a profile notification as an extra property.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileNotificationPropertyDto(
    val key: String,
    val value: String
)
