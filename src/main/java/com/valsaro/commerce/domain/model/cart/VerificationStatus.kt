/*
 * Serializable record pairing a verification status code with its message text.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class VerificationStatus(
    val statuscode: VerificationStatusCode,
    val statusmessage: String
)
