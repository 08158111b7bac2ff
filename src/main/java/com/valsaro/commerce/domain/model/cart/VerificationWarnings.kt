/*
 * Serializable warning record holding a message and a plain string code.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class VerificationWarnings(
    val message: String,
    val code: String
)
