/*
 * Serializable notice pairing a code with separate system and user message strings.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val code: String,
    val systemMessage: String,
    val userMessage: String
)
