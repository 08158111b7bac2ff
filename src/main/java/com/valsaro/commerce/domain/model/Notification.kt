/*
 * Serializable message with a code, user and system texts, and extra properties; none has a
 * default, so decoding requires every field.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
    val additionalProperties: List<AdditionalProperty>,
)
