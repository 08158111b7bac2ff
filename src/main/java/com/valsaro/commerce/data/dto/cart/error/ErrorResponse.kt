/*
 * Serializable error body that carries only a message string.
 */
package com.valsaro.commerce.data.dto.cart.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val message: String
)
