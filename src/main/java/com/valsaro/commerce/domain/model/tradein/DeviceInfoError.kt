/*
 * Carries an error code with separate user and system messages, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoError(
    val code: String,
    val userMessage: String,
    val systemMessage: String
)
