/*
 * Serializable record of a code, user-facing and system messages, plus a list of additional
 * properties.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class NotificationDto(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
    val additionalProperties: List<AdditionalPropertyDto>,
)
