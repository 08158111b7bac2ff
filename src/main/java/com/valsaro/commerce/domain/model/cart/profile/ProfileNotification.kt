/*
 * Holds a notification code, user and system messages, plus extra key-value properties.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class ProfileNotification(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
    val additionalProperties: List<ProfileNotificationProperty>
)
