/*
 * Wraps the list of validated addresses returned by address verification.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAddressResponse(
    val addresses: List<ValidatedAddress>
)
