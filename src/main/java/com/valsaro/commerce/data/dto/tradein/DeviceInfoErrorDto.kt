/*
 * Serializable error payload; all three fields lack defaults, so each must be present when
 * decoding.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoErrorDto(
    val code: String,
    val userMessage: String,
    val systemMessage: String
)
