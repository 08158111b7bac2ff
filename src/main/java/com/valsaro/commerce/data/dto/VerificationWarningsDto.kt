/*
 * Serializable warning holding message and code strings, keyed by those property names.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerificationWarningsDto(
    val message: String,
    val code: String
)
