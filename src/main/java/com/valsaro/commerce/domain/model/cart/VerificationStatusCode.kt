/*
 * Serializable set of verification status codes; its only value is EXACT_MATCH.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
enum class VerificationStatusCode {
    EXACT_MATCH
}
