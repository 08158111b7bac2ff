/*
 * Serializable notice with a code, a system message and a user message.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class NotificationDto(
    val code: String,
    val systemMessage: String,
    val userMessage: String
)
