/*
 * Serializable shape of one profile notification: a code, user-facing and system messages, plus
 * key-value properties.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileNotificationDto(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
    val additionalProperties: List<ProfileNotificationPropertyDto>
)
